package com.lexun.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stand-in for another maker's DIY widget editor (outside code that cannot be had): a name field
 * and a button. It edits nothing of a widget's look; Save keeps the widget it was asked for (extras
 * widget.path, widget.name, widget.filename), or a new one under the typed name, as a file
 * "name.xml" holding the name, in the widget folder (widget.path, else the app's "widgets").
 * Registered in the manifest.
 */
public class EditWidgetActivity extends Activity implements View.OnClickListener {
    private EditText nameEdit;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(this);
        nameEdit.setHint("Widget name");
        nameEdit.setText(getIntent().getStringExtra("widget.name"));
        Button button = new Button(this);
        button.setText("Save");
        button.setOnClickListener(this);
        layout.addView(nameEdit);
        layout.addView(button);
        setContentView(layout);
    }

    public void onClick(View view) {
        String name = nameEdit.getText().toString().trim();
        if (name.length() == 0)
            return;
        String path = getIntent().getStringExtra("widget.path");
        File dir = path != null ? new File(path) : new File(getFilesDir(), "widgets");
        String fileName = getIntent().getStringExtra("widget.filename");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName != null ? fileName : name + ".xml"))) {
            out.write(name.getBytes("UTF-8"));
            finish();
        } catch (Exception e) {
            // the widget stays unsaved and the editor open
        }
    }
}
