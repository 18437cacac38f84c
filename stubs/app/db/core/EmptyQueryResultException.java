// Stand-in for room-rxjava2's EmptyResultSetException, under the name the food queries use
// (room-rxjava2 is not served): a query that must find a row found none.
package app.db.core;

public class EmptyQueryResultException extends RuntimeException {
    public EmptyQueryResultException(String message) {
        super(message);
    }
}
