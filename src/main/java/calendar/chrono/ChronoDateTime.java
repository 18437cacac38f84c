/*
 * Base for a date paired with a time in some calendar system, built on toLocalDate and
 * toLocalTime, which subclasses supply. Equality, order, hash and text all come from those two
 * parts, and adjusters and minus steps pass their result through the date's chronology().c before
 * returning.
 */
package calendar.chrono;

import C0.ServingParser;

public abstract class ChronoDateTime<D extends ChronoDate> extends Wa.b_2 implements Xa.f_2, Comparable<ChronoDateTime<?>> {
    @Override
    public Xa.d_2 adjustInto(Xa.d_2 temporal) {
        // Writes the epoch day first and then NANO_OF_DAY taken from toLocalTime().q(), with each
        // call acting on the previous call's result.
        return temporal.c(toLocalDate().toEpochDay(), Xa.a_2.EPOCH_DAY).c(toLocalTime().q(), Xa.a_2.NANO_OF_DAY);
    }

    @Override
    public Xa.d_2 b(Ta.f_2 date) {
        return withAdjuster(date);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChronoDateTime) {
            return compareTo((ChronoDateTime) obj) == 0;
        }
        return false;
    }

    public abstract Ua.f_2 atOffset(Ta.r_2 offset);

    @Override
    public int compareTo(ChronoDateTime<?> chronoDateTime) {
        int result = toLocalDate().compareTo(chronoDateTime.toLocalDate());
        // Order is decided by the date first, by the time only when the dates tie, and by
        // chronology().h() only when both tie; the assignment inside the condition carries each
        // step's result forward.
        if (result == 0 && (result = toLocalTime().compareTo(chronoDateTime.toLocalTime())) == 0) {
            result = toLocalDate().chronology().h().compareTo(chronoDateTime.toLocalDate().chronology().h());
        }
        return result;
    }

    @Override
    public ChronoDateTime a(long amount, Xa.b_2 unit) {
        return toLocalDate().chronology().c(super.a(amount, unit));
    }

    @Override
    public int hashCode() {
        return toLocalDate().hashCode() ^ toLocalTime().hashCode();
    }

    public final long toEpochSecond(Ta.r_2 offset) {
        ServingParser.requireNonNull(offset, "offset");
        // Computes days × 86400 plus toLocalTime().r() minus offset.d: epoch day 1 with r() of
        // 3600 and offset.d of 3600 gives 86400.
        return ((toLocalDate().toEpochDay() * 86400) + ((long) toLocalTime().r())) - ((long) offset.d);
    }

    public ChronoDateTime withAdjuster(Ta.f_2 date) {
        return toLocalDate().chronology().c(date.adjustInto(this));
    }

    @Override
    public <R> R query(Xa.j_2<R> queryType) {
        if (queryType == Xa.i_2.b) {
            return (R) toLocalDate().chronology();
        }
        if (queryType == Xa.i_2.c) {
            return (R) Xa.b_2.NANOS;
        }
        if (queryType == Xa.i_2.f) {
            return (R) Ta.f_2.C(toLocalDate().toEpochDay());
        }
        if (queryType == Xa.i_2.g) {
            return (R) toLocalTime();
        }
        // A date-time answers with its chronology, NANOS, its date and its time, but answers none
        // of these three queries.
        if (queryType == Xa.i_2.d || queryType == Xa.i_2.a || queryType == Xa.i_2.e) {
            return null;
        }
        return super.query(queryType);
    }

    public abstract D toLocalDate();

    public abstract Ta.h_2 toLocalTime();

    @Override
    public String toString() {
        return toLocalDate().toString() + 'T' + toLocalTime().toString();
    }

    @Override
    public abstract ChronoDateTime<D> e(long amount, Xa.k_2 unit);

    @Override
    public abstract ChronoDateTime c(long value, Xa.h_2 field);
}
