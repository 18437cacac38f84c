// Stand-in for the SingleOnSubscribe that room-rxjava2's RxRoom.createSingle wraps a query in, under
// the name the food DAO uses (room-rxjava2 is not served): the query's result becomes the Single's
// value, and an EmptyQueryResultException its error.
package app.db.core;

import java.util.concurrent.Callable;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class RoomCallable implements SingleOnSubscribe<Object> {
    private final Callable<?> callable;

    public RoomCallable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribe(SingleEmitter<Object> emitter) throws Exception {
        try {
            emitter.onSuccess(callable.call());
        } catch (EmptyQueryResultException e) {
            emitter.tryOnError(e);
        }
    }
}
