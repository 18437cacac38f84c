/*
 * Supplies templates by name, or parses one from named JSON, possibly throwing
 * TemplateParseException.
 */
package app.ui.components;

import json.Template;
import json.TemplateParseException;

import org.json.JSONObject;

public interface ComponentSource<T extends Template<?>> {
    T get(String name);

    T parse(String name, JSONObject json) throws TemplateParseException;
}
