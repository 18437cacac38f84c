/*
 * Looks up parsed templates by name in the map held by a TemplateStore, and passes itself to
 * ComponentSources.parse to parse templates from JSON.
 */
package app.ui.components;

import androidx.collection.ArrayMap;

import config.RegistryConfig;

import json.Template;

import org.json.JSONObject;

import store.TemplateStore;

public final class ComponentRegistry<T extends Template<?>> implements ComponentSource<T> {

    public final TemplateStore holder;

    public ComponentRegistry(TemplateStore store, RegistryConfig config) {
        this.holder = store;
    }

    @Override
    public final T parse(String name, JSONObject json) {
        return (T) ComponentSources.parse(this, name, json);
    }

    @Override
    public T get(String name) {
        // getOrDefault yields null for an unknown name, so get returns null in that case instead
        // of throwing.
        Template template = (Template) ((ArrayMap) holder.templates).getOrDefault(name, null);
        if (template != null) {
            return (T) template;
        }
        return null;
    }
}
