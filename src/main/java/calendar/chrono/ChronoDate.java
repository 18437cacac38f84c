/*
 * Base for a date in some calendar system, identified by its epoch day and its chronology.
 * Equality, ordering and hashing all go through toEpochDay and chronology(). Adjusters and minus
 * steps pass their result through chronology().b before returning, plus steps go to the abstract
 * plusUnit, and subclasses supply the fields and the chronology.
 */
package calendar.chrono;

import C0.ServingParser;

public abstract class ChronoDate extends Wa.b_2 implements Xa.f_2, Comparable<ChronoDate> {
    @Override
    public Xa.d_2 adjustInto(Xa.d_2 temporal) {
        return temporal.c(toEpochDay(), Xa.a_2.EPOCH_DAY);
    }

    public abstract Ua.h_2 chronology();

    @Override
    public abstract ChronoDate c(long value, Xa.h_2 field);

    @Override
    public Xa.d_2 e(long amount, Xa.k_2 unit) {
        return plusUnit(amount, unit);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChronoDate) {
            // Equality uses compareTo, so two dates are equal only when both the epoch day and the
            // chronology comparison tie, matching what hashCode mixes in.
            return compareTo((ChronoDate) obj) == 0;
        }
        return false;
    }

    public ChronoDateTime<?> atTime(Ta.h_2 time) {
        return new Ua.d_2<>(this, time);
    }

    @Override
    public int compareTo(ChronoDate chronoDate) {
        int result = ServingParser.compare(toEpochDay(), chronoDate.toEpochDay());
        return result == 0 ? chronology().h().compareTo(chronoDate.chronology().h()) : result;
    }

    @Override
    public int hashCode() {
        long epochDay = toEpochDay();
        // The long epoch day is folded to 32 bits by XORing its halves: for 2^32 + 5 this gives
        // (2^32 + 5) ^ 1, whose low 32 bits are 4, and that is then XORed with the chronology's
        // hash.
        return chronology().hashCode() ^ ((int) (epochDay ^ (epochDay >>> 32)));
    }

    public Ua.i_2 era() {
        return chronology().e(get(Xa.a_2.ERA));
    }

    @Override
    public boolean isSupported(Xa.h_2 field) {
        if (field instanceof Xa.a_2) {
            // Fields of the Xa.a_2 type count only when they are date-based; other fields decide
            // for themselves, and a null field is unsupported.
            return field.isDateBased();
        }
        return field != null && field.isSupportedBy(this);
    }

    public abstract ChronoDate plusUnit(long amount, Xa.k_2 unit);

    public long toEpochDay() {
        return getLong(Xa.a_2.EPOCH_DAY);
    }

    @Override
    public String toString() {
        long yearOfEra = getLong(Xa.a_2.YEAR_OF_ERA);
        long month = getLong(Xa.a_2.MONTH_OF_YEAR);
        long day = getLong(Xa.a_2.DAY_OF_MONTH);
        StringBuilder sb = new StringBuilder(30);
        sb.append(chronology().h());
        sb.append(" ");
        sb.append(era());
        sb.append(" ");
        sb.append(yearOfEra);
        String separator = "-0";
        // "-0" pads single-digit months and days, so month 3 and day 14 print as "-03-14"; the day
        // separator starts as "-0" and switches to "-" at 10.
        String monthSeparator = month < 10 ? separator : "-";
        sb.append(monthSeparator);
        sb.append(month);
        if (day >= 10) {
            separator = "-";
        }
        sb.append(separator);
        sb.append(day);
        return sb.toString();
    }

    @Override
    public ChronoDate b(Xa.f_2 adjuster) {
        return chronology().b(adjuster.adjustInto(this));
    }

    @Override
    public <R> R query(Xa.j_2<R> queryType) {
        if (queryType == Xa.i_2.b) {
            return (R) chronology();
        }
        if (queryType == Xa.i_2.c) {
            return (R) Xa.b_2.DAYS;
        }
        if (queryType == Xa.i_2.f) {
            return (R) Ta.f_2.C(toEpochDay());
        }
        // A plain date answers none of these four queries.
        if (queryType == Xa.i_2.g || queryType == Xa.i_2.d || queryType == Xa.i_2.a || queryType == Xa.i_2.e) {
            return null;
        }
        return super.query(queryType);
    }

    @Override
    public Xa.d_2 a(long amount, Xa.k_2 unit) {
        return minusUnit(amount, unit);
    }

    public ChronoDate minusUnit(long amount, Xa.k_2 unit) {
        return chronology().b(super.a(amount, unit));
    }
}
