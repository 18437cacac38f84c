/*
 * Supplies the SQL for a reusable Room statement chosen by queryType. A value of 0 writes a day's
 * nutrient totals into DayMeal, 1 deletes the WorkProgress rows of a work spec id, and any other
 * value sets the state of one workspec row by id.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateQuery extends SharedSQLiteStatement {

    public UpdateQuery(RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    public final int queryType;

    @Override
    public final String createQuery() {
        String query = "";
        switch (queryType) {
            case 0:
                // Thirteen placeholders: the twelve totals from day_carbon to day_sodium are bound
                // first, then the date that selects the row.
                query = "update DayMeal set day_carbon =?, " +
                        "day_protein =?, " +
                        "day_fat =?," +
                        "day_energy =?," +
                        "day_fiber =?," +
                        "day_potassium = ?, " +
                        "day_vitamin_a =?, " +
                        "day_vitamin_c =?, " +
                        "day_calcium =?, " +
                        "day_iron =?, " +
                        "day_saturated_fat =?, " +
                        "day_sodium =? " +
                        "where date =?";
                break;
            case 1:
                query = "DELETE from " + "WorkProgress" +
                        " where work_spec_id=?";
                break;
            default:
                query = "UPDATE " + "workspec" +
                        " SET state=? WHERE id=?";
                break;
        }
        return query;
    }
}
