package app.db.queries;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQuery extends SharedSQLiteStatement {

    /**
     * Type 0 deletes Meal rows by date then rep. Any other value deletes a workspec row by id.
     */
    public DeleteQuery(RoomDatabase databaseBase, int val) {
        super(databaseBase);
        queryType = val;
    }
    public final int queryType;

    @Override
    public final String createQuery() {
        String ans = "";
        switch (queryType)
        {
            case 0:
                ans = "delete from Meal where date =? and rep =?";
                break;
                default:
                    ans = "DELETE FROM " + "workspec" +
                            " WHERE id=?";
                    break;
        }
        return ans;
    }

}
