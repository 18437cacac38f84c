// Stand-in for ButterKnife's butterknife.internal.Utils under another obfuscated name, as
// fragment.HistoryFragment_ViewBinding calls it: b is findRequiredViewAsType.
package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

public final class c_2 {
    private c_2() {
    }

    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
