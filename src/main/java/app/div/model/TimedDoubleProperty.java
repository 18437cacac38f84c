/*
 * JSON model wrapping a Double expression, with an Integer slot left null until assigned and one
 * shared static ValueRule instance.
 */
package app.div.model;

import expressions.ValueExpression;
import json.JsonModel;

public final class TimedDoubleProperty implements JsonModel {

    public static final ValueRule DEFAULT_INSTANCE = new ValueRule(11);
    public Integer cachedValue;
    public final ValueExpression<Double> value;

    public TimedDoubleProperty(ValueExpression<Double> value) {
        this.value = value;
    }
}
