/*
 * Supplies a shared zero-argument function that builds a MonsterAdapter on the item_my_monster row
 * layout with no initial data, used by TrophyActivity's lazy adapter delegate.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.adapter.MonsterAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MonsterAdapterFactory extends Lambda<MonsterAdapter> implements Function0<MonsterAdapter> {

    public static final MonsterAdapterFactory INSTANCE = new MonsterAdapterFactory();

    MonsterAdapterFactory() {
        super(0);
    }

    @Override
    public final MonsterAdapter invoke() {
        // Each call returns a new adapter rather than a cached one.
        return new MonsterAdapter(R.layout.item_my_monster, null);
    }
}
