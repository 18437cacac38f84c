/*
 * Holds one language entry as a code, a name and an idIcon int, set through the constructor or the
 * setters. No value is checked or normalised, so callers must pass consistent ones.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

public class Language {
    private String code;
    private String name;
    private int idIcon;

    public Language(String code, String name, int idIcon) {
        this.code = code;
        this.name = name;
        this.idIcon = idIcon;
    }

    public String getCode() {
        return code;
    }

    public int getIdIcon() {
        return idIcon;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIdIcon(int idIcon) {
        this.idIcon = idIcon;
    }


    public void setName(String name) {
        this.name = name;
    }
}
