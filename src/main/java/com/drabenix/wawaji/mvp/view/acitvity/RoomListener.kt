package com.drabenix.wawaji.mvp.view.acitvity

import com.drabenix.wawaji.fragments.ResponseListener

/** The game room's listener for room-socket messages: the same thing as [ResponseListener]. */
typealias RoomListener = ResponseListener
