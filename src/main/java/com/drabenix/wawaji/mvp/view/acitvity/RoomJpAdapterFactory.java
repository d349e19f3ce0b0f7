/*
 * Supplies a shared zero-argument function that builds a RoomJpItemAdapter on the
 * item_room_jp_record row layout with no initial data, used by RoomJpRecordActivity's lazy
 * adapter.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.adapter.RoomJpItemAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RoomJpAdapterFactory extends Lambda<RoomJpItemAdapter> implements Function0<RoomJpItemAdapter> {

    public static final RoomJpAdapterFactory INSTANCE = new RoomJpAdapterFactory();

    RoomJpAdapterFactory() {
        super(0);
    }

    @Override
    public final RoomJpItemAdapter invoke() {
        // Each call returns a new adapter rather than a cached one.
        return new RoomJpItemAdapter(R.layout.item_room_jp_record, null);
    }
}
