package com.briravia.wp8launcher.setting;

import com.briravia.wp8launcher.NoSearchAct;

/**
 * Started by the theme screens; its own screen comes with the online themes ([themes-online]).
 */
public class ThemeOnlineListAct extends NoSearchAct {
}
