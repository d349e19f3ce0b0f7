/*
 * Turns numeric action, event and option codes into readable names for logging, using parallel
 * arrays in which the name at index i belongs to the code at index i. Each lookup scans the code
 * array for the first equal value and returns the name at that index. A null or unknown code gives
 * an empty string. MessageBean2.toString calls these lookups for its action, event and option
 * fields.
 */
package com.drabenix.wawaji.network.message;

public class MessageNames {
    /**
    * Define Action Names
    */
    public static final String[] actionNames = {
            "ACTION_ROOM_IN"         ,
            "ACTION_ROOM_OUT"        ,
            "ACTION_ROOM_RET"        ,
            "ACTION_ROOM_OPT"        ,
            "ACTION_ROOM_DROPPED"    ,
            "ACTION_ROOM_UPDATE"     ,
            "ACTION_ADMIN_ON"        ,
            "ACTION_ADMIN_OFF"       ,
            "ACTION_ADMIN_SET"       ,
            "ACTION_ADMIN_OPT"       ,
            "ACTION_USER_IN"         ,
            "ACTION_USER_OUT"        ,
            "ACTION_USER_DROP_COIN"  ,
            "ACTION_USER_OPT"        ,
            "ACTION_USER_OCCUPY"     ,
            "ACTION_USER_UNOCCUPY"   ,
            "ACTION_USER_RETAIN"     ,
            "ACTION_USER_UNRETAIN"   ,
            "ACTION_USER_OFFLINE"    ,
            "ACTION_USER_ONLINE"     ,
            "ACTION_CLOSE"           ,
    };

    /**
     * Must keep the same length and order as actionNames: 1 to 6 pair with the ROOM names, 17 to
     * 20 with ADMIN, 33 to 41 and 48 with USER, and 256 with ACTION_CLOSE.
     */
    private static final int[] actionCodes = {
            1         ,
            2         ,
            3         ,
            4         ,
            5         ,
            6         ,
            17        ,
            18        ,
            19        ,
            20        ,
            33        ,
            34        ,
            35        ,
            36        ,
            37        ,
            38        ,
            39        ,
            40        ,
            41        ,
            48        ,
            256       ,
    };

    /**
    * Define Event Names
    */
    public static final String[] eventNames = {
            "EVENT_USER_PRESS_DOWN"   ,
            "EVENT_USER_PRESS_UP"   ,
            "EVENT_USER_PRESS_CLICKED"   ,
            "EVENT_USER_PRESS_LONG"   ,
            "EVENT_ROOM_MAINTAINED"   ,
            "EVENT_ROOM_UNMAINTAINED"   ,
            "EVENT_COUNTDOWN"   ,
            "EVENT_GAMEOVER"   ,
            "EVENT_USERSCORE"   ,
            "EVENT_NOTIFY"   ,
            "EVENT_HEART_BEAT"   ,
            "EVENT_ROOM_CLOSE"   ,
            "EVENT_MONSTER"   ,
            "EVENT_MONSTER_DETECT"   ,
            "EVENT_MONSTER_CATCH"   ,
            "EVENT_AIMING_STATUS"   ,
    };

    /**
     * The codes are not sorted (65 comes before 36), which does no harm because the lookup scans
     * every entry; 36 is found at index 11, EVENT_ROOM_CLOSE.
     */
    private static final int[] eventCodes = {
            0   ,
            1   ,
            2   ,
            3   ,
            17   ,
            18   ,
            19   ,
            20   ,
            21   ,
            33   ,
            65   ,
            36   ,
            96   ,
            97   ,
            98   ,
            129   ,
    };

    /**
    * Define Option Names
    */
    public static final String[] optionNames = {
            "OPTION_GAME_UP"      ,
            "OPTION_GAME_DOWN"    ,
            "OPTION_GAME_LEFT"    ,
            "OPTION_GAME_RIGHT"   ,
            "OPTION_GAME_A"       ,
            "OPTION_GAME_B"       ,
            "OPTION_GAME_C"       ,
            "OPTION_GAME_D"       ,
            "OPTION_GAME_AA"      ,
            "OPTION_GAME_BB"      ,
            "OPTION_GAME_CC"      ,
            "OPTION_GAME_DD"      ,
            "OPTION_ARCADE_SELECT",
            "OPTION_ARCADE_COINS" ,
            "OPTION_ARCADE_START" ,
            "OPTION_GAME_RESET"   ,
            "OPTION_UP"           ,
            "OPTION_DOWN"         ,
            "OPTION_LEFT"         ,
            "OPTION_RIGHT"        ,
            "OPTION_GRAB"         ,
            "OPTION_CAMERA"       ,
            "OPTION_WIPER"        ,
            "OPTION_STOP"         ,
    };

    /**
     * Codes 0 to 7 appear twice, at indices 0–7 and 16–23; indexOf stops at the first match, so 4
     * yields OPTION_GAME_A and optionName never returns the names from OPTION_UP to OPTION_STOP.
     */
    public static final int[] optionCodes = {
            0              ,
            1              ,
            2              ,
            3              ,
            4              ,
            5              ,
            6              ,
            7              ,
            260            ,
            261            ,
            262            ,
            263            ,
            18             ,
            19             ,
            20             ,
            16             ,
            0              ,
            1              ,
            2              ,
            3              ,
            4              ,
            5              ,
            6              ,
            7              ,
    };

    /**
     * == between an int and an Integer unboxes what and compares values; a null what throws
     * NullPointerException, so the name methods check for null first. Returns -1 when nothing
     * matches or when set is empty.
     */
    public static final int indexOf(int[] set, Integer what) {
        int index = -1;
        for (int i = 0; i < set.length; i++) {
            if (set[i] == what) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Each int is widened to long before the comparison, so 4L matches code 4; a null what throws
     * here just as it does in the Integer overload.
     */
    public static final int indexOf(int[] set, Long what) {
        int index = -1;
        for (int i = 0; i < set.length; i++) {
            if (set[i] == what) {
                index = i;
                break;
            }
        }

        return index;
    }

    public static final String actionName(Integer action) {
        String name = "";
        if (action == null) return name;

        // The index < actionNames.length check stops a code array longer than its name array from
        // reading past the end; with the current 21-entry tables, every match passes it.
        int index = indexOf(actionCodes, action);
        if (index >= 0 && index < actionNames.length) {
            name = actionNames[index];
        }
        return name;
    }

    public static final String optionName(Long option) {
        String name = "";
        if (option == null) return name;

        // Same first-match search as the Integer overload, done with the long comparison.
        int index = indexOf(optionCodes, option);
        if (index >= 0 && index < optionNames.length) {
            name = optionNames[index];
        }
        return name;
    }

    public static final String eventName(Integer event) {
        String name = "";
        if (event == null) return name;

        // For example, 129 is found at index 15 and gives EVENT_AIMING_STATUS, while 4 is not in
        // the table and gives "".
        int index = indexOf(eventCodes, event);
        if (index >= 0 && index < eventNames.length) {
            name = eventNames[index];
        }
        return name;
    }

    public static final String optionName(Integer option) {
        String name = "";
        if (option == null) return name;

        // The same search serves MessageBean2.toString; 260 is found at index 8 and gives
        // OPTION_GAME_AA.
        int index = indexOf(optionCodes, option);
        if (index >= 0 && index < optionNames.length) {
            name = optionNames[index];
        }
        return name;
    }
}
