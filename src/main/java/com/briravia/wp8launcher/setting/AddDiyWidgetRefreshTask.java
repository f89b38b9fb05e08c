/*
 * Runnable that, when run, tells the activity's widget adapter that its data changed, so the
 * widget list redraws from its current contents.
 */
package com.briravia.wp8launcher.setting;

final class AddDiyWidgetRefreshTask implements Runnable {
    final AddDiyWidgetAct act;

    AddDiyWidgetRefreshTask(AddDiyWidgetAct act)
    {
        this.act = act;
    }

    @Override
    public void run()
    {
        this.act.widgetAdapter.notifyDataSetChanged();

    }
}
