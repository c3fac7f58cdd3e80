/*
 * Writes AppConfigInfo entities through a native ObjectBox cursor bound to one transaction. put
 * reads each nullable field and pairs it with its property id from AppConfigInfo_, then passes
 * everything in one collect313311 call. A null field is passed with id 0 instead, marking its slot
 * as unused. The nested Factory is exposed as AppConfigInfo_.__CURSOR_FACTORY so that ObjectBox
 * can create this cursor for a transaction.
 */
package com.garnevan.nt.data.dtable;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for one instance of the entity class. All operations (put/get/query/...) on a cursor
 * instance are done within the same transaction.
 */
public final class AppConfigInfoCursor extends Cursor<AppConfigInfo> {
    private static final AppConfigInfo_.AppConfigInfoIdGetter ID_GETTER = AppConfigInfo_.__ID_GETTER;

    /**
     * Property ids are copied once from AppConfigInfo_ and must match the ids in MyObjectBox's
     * model.
     */
    private final static int __ID_name = AppConfigInfo_.name.id;
    private final static int __ID_sValue = AppConfigInfo_.sValue.id;
    private final static int __ID_iValue = AppConfigInfo_.iValue.id;
    private final static int __ID_lValue = AppConfigInfo_.lValue.id;
    private final static int __ID_fValue = AppConfigInfo_.fValue.id;
    private final static int __ID_dValue = AppConfigInfo_.dValue.id;
    private final static int __ID_bValue = AppConfigInfo_.bValue.id;

    public AppConfigInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppConfigInfo_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(AppConfigInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return assigned ID
     */
    @Override
    public final long put(AppConfigInfo entity) {
        String name = entity.name;
        // Example: if name is null, __id1 is 0 and the name slot below is passed as unused.
        int __id1 = name != null ? __ID_name : 0;
        String sValue = entity.sValue;
        int __id2 = sValue != null ? __ID_sValue : 0;
        Long lValue = entity.lValue;
        int __id4 = lValue != null ? __ID_lValue : 0;
        Integer iValue = entity.iValue;
        int __id3 = iValue != null ? __ID_iValue : 0;
        Boolean bValue = entity.bValue;
        int __id7 = bValue != null ? __ID_bValue : 0;
        Float fValue = entity.fValue;
        int __id5 = fValue != null ? __ID_fValue : 0;
        Double dValue = entity.dValue;
        int __id6 = dValue != null ? __ID_dValue : 0;

        // The argument list has a fixed slot layout. Slots with no matching field get id 0 and a
        // zero or null value, and each value is read only when its id is non-zero, so a null
        // wrapper is never unboxed.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, name,
                __id2, sValue,
                0, null,
                0, null,
                __id4, __id4 != 0 ? lValue.longValue() : 0,
                __id3, __id3 != 0 ? iValue.intValue() : 0,
                __id7, __id7 != 0 && bValue.booleanValue() ? 1 : 0,
                0, 0, 0, 0,
                0, 0, __id5, __id5 != 0 ? fValue.floatValue() : 0,
                __id6, __id6 != 0 ? dValue.doubleValue() : 0);

        // The returned id is written back to the entity, so a later put of the same object
        // addresses the same record.
        entity.id = __assignedId;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<AppConfigInfo> {
        @Override
        public Cursor<AppConfigInfo> createCursor(Transaction tx,
                                                  long cursorHandle,
                                                  BoxStore boxStoreForEntities) {
            return new AppConfigInfoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
