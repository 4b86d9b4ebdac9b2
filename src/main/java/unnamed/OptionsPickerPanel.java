/*
 * Builds a picker panel of three option wheels configured from a PickerConfig. The constructor
 * stores the config and calls initView, which sets up the base dialog, views, animations and
 * events and inflates the layout. It then creates OptionWheels over the optionspicker layout and
 * copies text, color, divider and cyclic settings onto them. Selected indices live in the config's
 * option1 to option3, and refreshWheels pushes them to the wheels, so they survive later
 * setPickerData calls. Submit and cancel clicks report through the config's listeners and then
 * dismiss the panel.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrelia.mromall.R;

import java.util.List;

public class OptionsPickerPanel<T> extends PickerPanelBase implements View.OnClickListener {
    public OptionWheels wheelOptions;

    public OptionsPickerPanel(PickerConfig pickerOptions) {
        super(pickerOptions.context);
        // Assigned before initView because initView reads all of its settings from this config.
        this.pickerOptions = pickerOptions;
        initView(pickerOptions.context);
    }

    @Override
    public boolean isDialog() {
        return this.pickerOptions.isDialog;
    }

    public final void initView(Context context) {
        initDialog();
        initViews();
        initAnim();
        initEvents();
        // Without a custom listener the layout must contain tvTitle, rv_topbar, btnSubmit and
        // btnCancel, since each is looked up and used without a null check.
        if (this.pickerOptions.customListener == null) {
            LayoutInflater.from(context).inflate(this.pickerOptions.layoutRes, this.contentContainer);
            TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
            RelativeLayout rvTopBar = (RelativeLayout) findViewById(R.id.rv_topbar);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            // onClick compares these tags to decide between submit and cancel.
            btnSubmit.setTag("submit");
            btnCancel.setTag("cancel");
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            // A null or empty configured text falls back to the string resource, and an empty
            // title becomes an empty string.
            btnSubmit.setText(TextUtils.isEmpty(this.pickerOptions.submitText) ? context.getResources().getString(R.string.pickerview_submit) : this.pickerOptions.submitText);
            btnCancel.setText(TextUtils.isEmpty(this.pickerOptions.cancelText) ? context.getResources().getString(R.string.pickerview_cancel) : this.pickerOptions.cancelText);
            tvTitle.setText(TextUtils.isEmpty(this.pickerOptions.titleText) ? "" : this.pickerOptions.titleText);
            btnSubmit.setTextColor(this.pickerOptions.submitColor);
            btnCancel.setTextColor(this.pickerOptions.cancelColor);
            tvTitle.setTextColor(this.pickerOptions.titleColor);
            rvTopBar.setBackgroundColor(this.pickerOptions.titleBarBackgroundColor);
            btnSubmit.setTextSize(this.pickerOptions.buttonTextSize);
            btnCancel.setTextSize(this.pickerOptions.buttonTextSize);
            tvTitle.setTextSize(this.pickerOptions.titleTextSize);
        } else {
            // With a custom listener the inflated root is handed over and no default buttons are
            // wired, so the custom layout supplies its own controls.
            this.pickerOptions.customListener.customLayout(LayoutInflater.from(context).inflate(this.pickerOptions.layoutRes, this.contentContainer));
        }
        // This runs after both branches, so a custom layout must also contain R.id.optionspicker.
        LinearLayout llOptions = (LinearLayout) findViewById(R.id.optionspicker);
        llOptions.setBackgroundColor(this.pickerOptions.optionsBackgroundColor);
        this.wheelOptions = new OptionWheels<>(llOptions, this.pickerOptions.linkage);
        if (this.pickerOptions.optionsSelectChangeListener != null) {
            this.wheelOptions.setOptionsSelectChangeListener(this.pickerOptions.optionsSelectChangeListener);
        }
        this.wheelOptions.setContentTextSize(this.pickerOptions.contentTextSize);
        this.wheelOptions.setLabels(this.pickerOptions.label1, this.pickerOptions.label2, this.pickerOptions.label3);
        this.wheelOptions.setTextXOffset(this.pickerOptions.textXOffset1, this.pickerOptions.textXOffset2, this.pickerOptions.textXOffset3);
        this.wheelOptions.setCyclic(this.pickerOptions.cyclic1, this.pickerOptions.cyclic2, this.pickerOptions.cyclic3);
        this.wheelOptions.setTypeface(this.pickerOptions.typeface);
        setOutSideCancelable(this.pickerOptions.outSideCancelable);
        this.wheelOptions.setDividerColor(this.pickerOptions.dividerColor);
        this.wheelOptions.setDividerType(this.pickerOptions.dividerType);
        this.wheelOptions.setLineSpacingMultiplier(this.pickerOptions.lineSpacingMultiplier);
        this.wheelOptions.setTextColorOut(this.pickerOptions.textColorOut);
        this.wheelOptions.setTextColorCenter(this.pickerOptions.textColorCenter);
        this.wheelOptions.setCenterLabel(this.pickerOptions.centerLabel);
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        // Submit reports the selection before dismissing. Cancel calls its listener only when one
        // is set, and dismiss follows for any tag.
        if (tag.equals("submit")) {
            submitSelection();
        } else if (tag.equals("cancel") && this.pickerOptions.cancelListener != null) {
            this.pickerOptions.cancelListener.onClick(view);
        }
        dismiss();
    }

    public final void refreshWheels() {
        // Skips the update while no wheels have been built.
        if (this.wheelOptions != null) {
            this.wheelOptions.setCurrentItems(this.pickerOptions.option1, this.pickerOptions.option2, this.pickerOptions.option3);
        }
    }

    public void submitSelection() {
        if (this.pickerOptions.optionsSelectListener != null) {
            int[] positions = this.wheelOptions.getCurrentItems();
            // Reads three positions, one per wheel, and passes them to the listener along with
            // clickView.
            this.pickerOptions.optionsSelectListener.onOptionsSelect(positions[0], positions[1], positions[2], this.clickView);
        }
    }

    public void setSelectedOptions(int option1, int option2, int option3) {
        // The indices are stored in the config rather than on the wheels directly, so
        // refreshWheels can reapply them after new lists are loaded.
        this.pickerOptions.option1 = option1;
        this.pickerOptions.option2 = option2;
        this.pickerOptions.option3 = option3;
        refreshWheels();
    }

    public void setPickerData(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        // The new lists replace the wheel data, and then the stored selection is reapplied. For
        // example, calling setSelectedOptions(2, 0, 1) before this still selects those indices
        // once the data is present.
        this.wheelOptions.setPicker(options1Items, options2Items, options3Items);
        refreshWheels();
    }
}
