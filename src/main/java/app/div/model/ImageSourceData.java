/*
 * Data for an image entry: a link action plus title, image and target URIs, duration and an
 * enabled flag, all of which except the action are ValueExpression.
 */
package app.div.model;

import android.net.Uri;

import expressions.ValueExpression;

public interface ImageSourceData {

    LinkAction getAction();

    ValueExpression<String> getTitle();

    ValueExpression<Uri> getImageUrl();

    ValueExpression<Long> getDuration();

    ValueExpression<Uri> getUrl();

    ValueExpression<Boolean> isEnabled();
}
