/*
 * Supplies the SQL for a reusable Room statement chosen by queryType. A value of 0 deletes the
 * Meal rows matching a date and a rep, bound in that order; any other value deletes one workspec
 * row by id.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQuery extends SharedSQLiteStatement {

    public DeleteQuery(RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
    }
    public final int queryType;

    @Override
    public final String createQuery() {
        String query = "";
        switch (queryType)
        {
            case 0:
                query = "delete from Meal where date =? and rep =?";
                break;
                default:
                    query = "DELETE FROM " + "workspec" +
                            " WHERE id=?";
                    break;
        }
        return query;
    }

}
