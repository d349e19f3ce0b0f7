package com.drabenix.wawaji.mvp.view.acitvity;

import OooO0oo.OooO00o.OooO00o.OooO0O0.OooO00o.OooOO0o_2;

/**
 * Factory that supplies the controller implementation that its base class asks for.
 */
public final class DBRoomControllerFactory extends OooO0oo.OooO00o.OooO00o.OooO0O0.OooO0O0.OooO00o {
   DBRoomControllerFactory() {
   }

   @Override
   protected OooOO0o_2 OooO0o0() {
      return new OooO0oo.OooO00o.OooO00o.OooO0O0.OooO00o.OooOOo.OooO0o_2();
   }
}
