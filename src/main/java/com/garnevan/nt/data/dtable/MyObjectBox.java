/*
 * Creates the ObjectBox store builder from a binary model that declares one entity, AppConfigInfo,
 * and registers AppConfigInfo_ as that entity's info. The entity and property ids here must agree
 * with those in AppConfigInfo_ and AppConfigInfoCursor.
 */
package com.garnevan.nt.data.dtable;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(com.garnevan.nt.data.dtable.AppConfigInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Each id is a small local number paired with a long uid. The model has no indexes or
        // relations, so those last ids are zero.
        modelBuilder.lastEntityId(1, 4355804347641746212L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityAppConfigInfo(modelBuilder);

        return modelBuilder.build();
    }

    private static void buildEntityAppConfigInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppConfigInfo");
        // lastPropertyId is 8, which is lValue's id: the highest id used, even though lValue is
        // listed fifth.
        entityBuilder.id(1, 4355804347641746212L).lastPropertyId(8, 5676231964999400890L);
        entityBuilder.property("id", 6).id(1, 2687013123698122962L).flags(1);
        entityBuilder.property("name", 9).id(2, 8666986959261954191L);
        entityBuilder.property("sValue", 9).id(3, 2769582517426289822L);
        entityBuilder.property("iValue", 5).id(4, 8890596354052249295L).flags(2);
        // Id 8 is out of sequence with the others but must stay as is, since AppConfigInfo_.lValue
        // and the cursor use the same id.
        entityBuilder.property("lValue", 6).id(8, 5676231964999400890L).flags(2);
        entityBuilder.property("fValue", 7).id(5, 1404732780603285350L).flags(2);
        entityBuilder.property("dValue", 8).id(6, 4412062404769931355L).flags(2);
        entityBuilder.property("bValue", 1).id(7, 1309347034075741088L).flags(2);
        entityBuilder.entityDone();
    }
}
