/*
 * Provides device identifiers (Android ID, OAID and a UUID derived from them) and the model
 * string, caching each identifier in an MMKV store so it is fetched once. No identifier is fetched
 * until AppPreferences reports privacy consent; before that the getters return "" and store
 * nothing. init must be called first with the Application, because the OAID code casts the saved
 * context to Application.
 */
package com.drabenix.wawaji.utils.device;

import thirdparty.deviceid.oaid.core.OaidProvider;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.drabenix.wawaji.utils.AppPreferences;
import com.tencent.bugly.proguard.ca;
import com.tencent.mmkv.MMKV;

import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {
   private static Context appContext;
   private static MMKV mmkv;

   private static String readStored(String key) {
      return getStorage().decodeString(key);
   }

   /**
    * On API 29 and above the OAID provider is registered here; below 29, initOaidSdk registers it
    * on the first getOaid fetch instead.
    */
   public static void init(Context context) {
      appContext = context;
      if(isAndroidQ()) {
         OaidProvider.register((Application)context);
      }

   }

   private static void writeStored(String key, String value) {
      getStorage().encode(key, value);
   }

   private static boolean isAgreed() {
      return AppPreferences.isAcceptPrivacy();
   }

   public static String getAndroidId() {
      String stored = readStored("key_device_androidid");
      String androidId = stored;
      if(!TextUtils.isEmpty(stored)) {
         return androidId;
      } else {
         if(!isAgreed()) {
            androidId = "";
         } else {
            // Even an empty result is stored; an empty stored value counts as missing, so the next
            // call fetches again.
            androidId = ca.b("androidid", "");
            writeStored("key_device_androidid", androidId);
         }

         return androidId;
      }
   }

   public static final String getDeviceModel() {
      String brand = Build.BRAND;
      String model = Build.MODEL;
      return brand + " " + model;
   }

   /**
    * Created lazily on first access; the id ("device", or "device_t" for the alpha channel in test
    * mode) is fixed from then on, even if the channel later changes.
    */
   private static MMKV getStorage() {
      if(mmkv != null) {
         return mmkv;
      } else {
         boolean isAlpha = "alpha".equals(AppPreferences.getChannel());
         String storageId = "device";
         if(isAlpha && AppPreferences.isTest()) {
            storageId = "device_t";
         }

         mmkv = MMKV.mmkvWithID(storageId, 1, "key_device_info_crypt");
         return mmkv;
      }
   }

   public static String getUuid() {
      String stored = readStored("key_device_uuid");
      String uuid = stored;
      // The all-zero UUID string counts as absent, so a new UUID is derived.
      if("00000000-0000-0000-0000-000000000000".equals(stored)) {
         uuid = null;
      }

      if(TextUtils.isEmpty(uuid)) {
         if(!isAgreed()) {
            uuid = "";
         } else {
            String source;
            if(isAndroidQ()) {
               source = getOaid();
            } else {
               source = getAndroidId();
            }

            UUID generated;
            // A source longer than 4 characters gives a name-based UUID, so the same OAID or
            // Android ID yields the same UUID again after the store is cleared; a shorter, empty
            // or null source gives a random one.
            if(!TextUtils.isEmpty(source) && source.length() > 4) {
               generated = UUID.nameUUIDFromBytes(source.getBytes());
            } else {
               generated = UUID.randomUUID();
            }

            uuid = generated.toString().toUpperCase(Locale.getDefault());
            writeStored("key_device_uuid", uuid);
         }
      }

      return uuid;
   }

   public static String getOaid() {
      String stored = readStored("key_device_oaid");
      String oaid = stored;
      if(!TextUtils.isEmpty(stored)) {
         return oaid;
      } else if(!isAgreed()) {
         oaid = "";
         return oaid;
      } else {
         initOaidSdk();
         stored = OaidProvider.getOaid(appContext);
         oaid = stored;
         // The all-zero value becomes null, so this method can return null; getUuid then treats
         // the source as empty and uses a random UUID, and the next getOaid fetches again.
         if("00000000-0000-0000-0000-000000000000".equals(stored)) {
            oaid = null;
         }

         writeStored("key_device_oaid", oaid);
         return oaid;
      }
   }

   public static boolean isAndroidQ() {
      boolean result;
      if(Build.VERSION.SDK_INT >= 29) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   private static void initOaidSdk() {
      if(!isAndroidQ()) {
         OaidProvider.register((Application)appContext);
      }

   }
}
