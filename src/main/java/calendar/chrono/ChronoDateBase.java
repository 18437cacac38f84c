/*
 * Gives dates calendar-unit arithmetic. e and plusUnit both call plusUnitImpl, which turns each
 * Xa.b_2 unit into plusDays, plusMonths or plusYears, scaling weeks by 7 and decades, centuries
 * and millennia by 10, 100 and 1000; units of other types add themselves. d measures the distance
 * to an end value after converting it with chronology().a.
 */
package calendar.chrono;

import C0.ServingParser;

import java.io.Serializable;

public abstract class ChronoDateBase<D extends ChronoDate> extends ChronoDate implements Serializable {
    private static final long serialVersionUID = 6282433883239719096L;

    @Override
    public final long d(Xa.d_2 end, Xa.b_2 unit) {
        ChronoDate endDate = chronology().a(end);
        if (unit instanceof Xa.b_2) {
            return Ta.f_2.q(this).d(endDate, unit);
        }
        return unit.between(this, endDate);
    }

    @Override
    public Xa.d_2 e(long amount, Xa.k_2 unit) {
        return plusUnitImpl(amount, unit);
    }

    @Override
    public ChronoDateTime<?> atTime(Ta.h_2 time) {
        return new Ua.d_2<>(this, time);
    }

    @Override
    public ChronoDate plusUnit(long amount, Xa.k_2 unit) {
        return plusUnitImpl(amount, unit);
    }

    public abstract ChronoDateBase<D> plusDays(long amount);

    public abstract ChronoDateBase<D> plusMonths(long amount);

    public abstract ChronoDateBase<D> plusYears(long amount);

    public ChronoDateBase<D> plusUnitImpl(long amount, Xa.k_2 unit) {
        if (unit instanceof Xa.b_2) {
            switch ((Xa.b_2) unit) {
                case DAYS:
                    return plusDays(amount);
                case WEEKS:
                    // Three weeks become plusDays(21).
                    return plusDays(ServingParser.multiply(7, amount));
                case MONTHS:
                    return plusMonths(amount);
                case YEARS:
                    return plusYears(amount);
                case DECADES:
                    return plusYears(ServingParser.multiply(10, amount));
                case CENTURIES:
                    return plusYears(ServingParser.multiply(100, amount));
                case MILLENNIA:
                    return plusYears(ServingParser.multiply(1000, amount));
                default:
                    // Any other constant of that type throws Ta.b_2, with a message naming the
                    // unit and chronology().h().
                    throw new Ta.b_2(unit + " not valid for chronology " + chronology().h());
            }
        } else {
            // Units of another type apply themselves with addTo, and the result is passed through
            // chronology().b and cast to ChronoDateBase.
            return (ChronoDateBase) chronology().b(unit.addTo(this, amount));
        }
    }
}
