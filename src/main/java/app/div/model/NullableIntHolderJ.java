package app.div.model;

import json.JsonModel;

/**
 * JSON model with a single Integer value field, left null until set.
 */
public final class NullableIntHolderJ implements JsonModel {
    public Integer value;
}
