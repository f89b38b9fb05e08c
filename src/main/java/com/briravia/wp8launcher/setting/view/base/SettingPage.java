package com.briravia.wp8launcher.setting.view.base;

import com.briravia.wp8launcher.setting.view.ContentPage;

/**
 * A page of a SimpleViewPageAct that builds its own view.
 */
public abstract class SettingPage implements ContentPage {
}
