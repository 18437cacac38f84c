package app.db.queries

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.UserObject

/**
 * The weight records. Both run off the main thread.
 */
interface UserDao {
    /** Saves a record; a record of the same day replaces it. */
    fun insert(user: UserObject)

    /** Every record, oldest day first. */
    fun getAll(): List<UserObject>
}
