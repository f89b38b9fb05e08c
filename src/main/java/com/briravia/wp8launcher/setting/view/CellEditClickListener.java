/*
 * Sends each click on the cell editor screen to a picker or a result, chosen by the clicked view's
 * id. Most pickers are started with startActivityForResult, so their answers come back to the host
 * under the request code chosen here: 1 for colours, 2 for app binding, 5 for picture position, 9
 * for the second picture, 16 for clocks and 33 for privacy mode. Confirm and cancel end the host
 * instead. Ids with no case fall through the switch and do nothing.
 */
package com.briravia.wp8launcher.setting.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.anall.apps.model.AppInfo;
import com.app.common.util.ParseUtil;
import com.briravia.wp8launcher.AnallApp;
import com.briravia.wp8launcher.R;
import com.briravia.wp8launcher.setting.AppPickAct;
import com.briravia.wp8launcher.setting.ClockPickAct;
import com.briravia.wp8launcher.setting.ColorPickerAct;
import com.briravia.wp8launcher.setting.IconPickAct;
import com.briravia.wp8launcher.setting.SettingDeskItemsAct;
import com.briravia.wp8launcher.setting.SettingSearchItemsAct;
import com.briravia.wp8launcher.util.IconPathUtil;
import com.lexun.widget.EditWidgetActivity;

class CellEditClickListener implements View.OnClickListener {
	final AppCellEditor editor;
	
	CellEditClickListener(AppCellEditor editor) {
		this.editor = editor;
	}
	
	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		
		switch(id)
		{
		// Both colour pickers answer under request code 1, so the changeid extra is what tells the
		// result apart as background or text colour.
		case R.id.tile_bg_color:{	
			Intent intent = new Intent(editor.context, ColorPickerAct.class);
			intent.putExtra("extral_type", 1);
			intent.putExtra("extral_title", editor.host.getString(R.string.facade_settings));
			intent.putExtra("changeid", R.id.act_edit_cell_choose_bgcolor_layout);
		    editor.host.startActivityForResult(intent, 1);
			break;	
		}
			
		
		case R.id.act_edit_cell_choose_textcolor_layout:{
		    Intent intent = new Intent(editor.context, ColorPickerAct.class);
		    intent.putExtra("changeid", R.id.act_edit_cell_choose_textcolor_layout);
		    editor.host.startActivityForResult(intent, 1);
		    break;
		}
		
		
		// The icon view and its button share one action.
		case R.id.select_icon:
		case R.id.select_icon_btn:
			editor.pickIcon();
			break;
		case R.id.confirm_btn_text:{
			Intent intent = new Intent();
            // The cell must be written into the intent before setResult, or the caller would get
            // RESULT_OK without the edited cell.
            editor.cell.writeToIntent(intent);
            editor.host.setResult(Activity.RESULT_OK, intent);
            editor.host.finish();
			break;
		}
		case R.id.cancel_btn_text:
			// No data is returned.
			editor.host.setResult(Activity.RESULT_CANCELED);
			editor.host.finish();
			break;
			
		case R.id.tile_privacy_mode://应用隐藏
		{
			int choosed = 1;//默认是第一个选中
			// An empty or null fileName keeps the default of 1; otherwise fileName is parsed as a
			// number with 1 passed as the fallback, so a fileName of "3" selects item 3.
			if (!TextUtils.isEmpty(editor.cell.fileName)) {
				choosed = ParseUtil.parseInt(editor.cell.fileName, 1);
			}
			
			Intent intent = new Intent(editor.context, SettingSearchItemsAct.class);
			intent.putExtra("page", 100);
			intent.putExtra("item", choosed);
			editor.host.startActivityForResult(intent, 33);
			break;
		}
		
		case R.id.tile_widget_edit:
		{
			Intent intent = new Intent(editor.context, EditWidgetActivity.class);
			intent.putExtra("widget.path", AnallApp.widgetPath);
			intent.putExtra("widget.name", editor.cell.widgetName);
			intent.putExtra("widget.filename", editor.cell.fileName);
			// This is started without a result and the host is finished at once, so no result code
			// is set on this path.
			editor.host.startActivity(intent);
			editor.host.finish();
			break;
		}
			
		case R.id.tile_second_pic:
		{
			Intent intent = new Intent(editor.context, IconPickAct.class);
			Bundle bundle = new Bundle();
			// Only the low 12 bits of styleFlags are compared: for example 0x2003 masks to 3 and
			// takes the file path from fileName. Otherwise the icon comes from the app behind the
			// launch intent's component. If neither source applies, the bundle carries only the
			// aspect values.
			if((editor.cell.styleFlags & 0xFFF) == 1 || (editor.cell.styleFlags & 0xFFF) == 3){
				IconPathUtil.putIconPath(bundle, IconPathUtil.toFullPath(editor.cell.fileName));
				}
			else if (editor.cell.launchIntent != null) {
				ComponentName cn = editor.cell.launchIntent.getComponent();
				if (cn != null) {
					AppInfo appinfo = ((AnallApp) editor.host.getApplication()).getModel()
							.findApp(cn.getPackageName(), cn.getClassName());
					if (appinfo != null) {
						IconPathUtil.putIconPath(bundle, appinfo.iconPath);
					}
				}
			}
			// The aspect ratio is passed in every case, even when no icon path was found.
			bundle.putInt("aspectX", editor.cell.aspectX);
			bundle.putInt("aspectY", editor.cell.aspectY);
			intent.putExtras(bundle);
			editor.host.startActivityForResult(intent, 9);
			break;
		}
		
		// This repeats what BindAppClickListener does, including the shortcut flag and request
		// code 2.
		case R.id.binding_app:{
			Intent intent = new Intent(editor.context, AppPickAct.class);
	        intent.putExtra("extral_text", editor.host.getString(R.string.binding_app_title));
	        intent.putExtra("extral_short_cut", editor.settings.getShortcutMode() == 0 ? 
	        		2 : 1);
	        editor.host.startActivityForResult(intent, 2);
			break;
		}
		
		case R.id.select_clock:
		case R.id.select_clock_btn:
		{
			Intent intent = new Intent(editor.context, ClockPickAct.class);
			editor.host.startActivityForResult(intent, 16);
			break;
		}
		
		case R.id.pic_position_linear:{
			Intent intent = new Intent(editor.context, SettingDeskItemsAct.class);
			intent.putExtra("PAGE", 700);
			// The current picture position is passed so the settings page can open with it
			// selected.
			intent.putExtra("extral_value", editor.cell.getPicPosition());
			editor.host.startActivityForResult(intent, 5);
			break;
		}
		}
		
	}

}
