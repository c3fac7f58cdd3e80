/*
 * Describes the AppConfigInfo entity to ObjectBox: its names, entity id, every property with its
 * metadata, the id property, how to read an entity's id and how to create its cursor. Each
 * Property carries its position in __ALL_PROPERTIES and its model property id. AppConfigInfoCursor
 * reads these ids as its __ID_* values, and they must agree with the ids declared in MyObjectBox.
 * The public Property fields can also be used to build queries.
 */
package com.garnevan.nt.data.dtable;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AppConfigInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AppConfigInfo_ implements EntityInfo<AppConfigInfo> {

    public static final String __ENTITY_NAME = "AppConfigInfo";

    public static final String __DB_NAME = "AppConfigInfo";

    public static final int __ENTITY_ID = 1;

    public static final Class<AppConfigInfo> __ENTITY_CLASS = AppConfigInfo.class;

    public static final CursorFactory<AppConfigInfo> __CURSOR_FACTORY = new AppConfigInfoCursor.Factory();

    static final AppConfigInfoIdGetter __ID_GETTER = new AppConfigInfoIdGetter();

    /**
     * Static fields initialize top to bottom, so this must stay above the Property fields that
     * pass it to their constructors; moving it lower would hand them null.
     */
    public final static AppConfigInfo_ __INSTANCE = new AppConfigInfo_();

    /**
     * The second number is the position in __ALL_PROPERTIES and the third is the model property
     * id. The true marks this as the id property.
     */
    public final static Property<AppConfigInfo> id = new Property<AppConfigInfo>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<AppConfigInfo> name = new Property<AppConfigInfo>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<AppConfigInfo> sValue = new Property<AppConfigInfo>(__INSTANCE, 2, 3, String.class, "sValue");

    public final static Property<AppConfigInfo> iValue = new Property<AppConfigInfo>(__INSTANCE, 3, 4, Integer.class, "iValue");

    /**
     * lValue is at position 4 but has property id 8, matching MyObjectBox's model. Position
     * follows the array order, while the id is what must match the model.
     */
    public final static Property<AppConfigInfo> lValue = new Property<AppConfigInfo>(__INSTANCE, 4, 8, Long.class, "lValue");

    public final static Property<AppConfigInfo> fValue = new Property<AppConfigInfo>(__INSTANCE, 5, 5, Float.class, "fValue");

    public final static Property<AppConfigInfo> dValue = new Property<AppConfigInfo>(__INSTANCE, 6, 6, Double.class, "dValue");

    public final static Property<AppConfigInfo> bValue = new Property<AppConfigInfo>(__INSTANCE, 7, 7, Boolean.class, "bValue");

    /**
     * Array order matches each property's position number, 0 through 7.
     */
    public final static Property<AppConfigInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            sValue,
            iValue,
            lValue,
            fValue,
            dValue,
            bValue
    };

    public final static Property<AppConfigInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<AppConfigInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AppConfigInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppConfigInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppConfigInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppConfigInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class AppConfigInfoIdGetter implements IdGetter<AppConfigInfo> {
        @Override
        public long getId(AppConfigInfo object) {
            // Reads the public id field directly; AppConfigInfoCursor.put writes the assigned id
            // back to that same field.
            return object.id;
        }
    }
}
