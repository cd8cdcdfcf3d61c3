/*
 * Toggles an examine item's selection on the self-check page while clicks are unlocked. It then
 * sends the new selection for a fresh diagnosis, or shows the full list again when nothing is left
 * selected.
 */
package com.velnotra.health;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.velnotra.client.model.ExamineItem;
import com.velnotra.util.CommonUtil;

class SelfCheckItemClickListener implements AdapterView.OnItemClickListener {

    final IndexSelfCheckActivity page;

    SelfCheckItemClickListener(IndexSelfCheckActivity page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (this.page.clickable) {
            ExamineItem item = page.adapter.getDoctor(position);
            ImageView icon = (ImageView) view.findViewById(R.id.ivIcon);
            icon.setImageResource(item.isSelected() ? R.drawable.xuancha
                    : R.drawable.xuanchadef);
            // Membership in selectedItems decides the toggle, which relies on ExamineItem
            // equality.
            if (this.page.selectedItems.contains(item)) {
                icon.setImageResource(R.drawable.xuanchadef);
                item.setSelected(false);
                this.page.selectedItems.remove(item);
            } else {
                icon.setImageResource(R.drawable.xuancha);
                item.setSelected(true);
                this.page.selectedItems.add(item);
            }

            // The ring resets to zero until the next result animates it.
            this.page.progressBar.setProgress(0);

            if (!CommonUtil.isListEmpty(this.page.selectedItems)) {
                // Locked before sending; DiseaseResultHandler or ProgressAnimTask unlocks it
                // again.
                this.page.clickable = false;
                this.page.submitSelection();
            } else {
                this.page.adapter.replaceDoctors(this.page.examineItems);
            }
        }
    }

}
