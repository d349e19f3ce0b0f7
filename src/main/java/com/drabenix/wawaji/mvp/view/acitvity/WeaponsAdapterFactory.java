/*
 * Supplies a shared zero-argument function that builds a WeaponsAdapter on the item_my_weapons row
 * layout with no initial data, used by TrophyActivity's lazy weapons adapter.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.adapter.WeaponsAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WeaponsAdapterFactory extends Lambda<WeaponsAdapter> implements Function0<WeaponsAdapter> {

    public static final WeaponsAdapterFactory INSTANCE = new WeaponsAdapterFactory();

    WeaponsAdapterFactory() {
        super(0);
    }

    @Override
    public final WeaponsAdapter invoke() {
        // Each call returns a new adapter rather than a cached one.
        return new WeaponsAdapter(R.layout.item_my_weapons, null);
    }
}
