/*
 * Starts deleting a tapped disease tag, but only while the form's delete-mode box is checked; at
 * other times a tap does nothing.
 */
package com.velnotra.health;

import android.view.View;

import com.velnotra.client.model.Disease;

class DiseaseDeleteClickListener implements android.view.View.OnClickListener {
    final MedicalHistoryFormActivity owner;

    DiseaseDeleteClickListener(MedicalHistoryFormActivity medicalHistoryFormActivity) {
        owner = medicalHistoryFormActivity;
    }

    @Override
    public void onClick(View view) {
        if (owner.deleteModeCheckBox.isChecked()) {
            // The tag holds the Disease set by addDiseaseView, and keeping it in selectedDisease
            // lets MedicalHistoryHandler remove the same entry and view once the delete succeeds.
            owner.selectedDisease = (Disease) view.getTag();
            owner.showLoadingDialog("正在删除疾病...");
            owner.apiService.deleteIllnessHistory(owner.selectedDisease.getDiseaseId(), owner.handler);
        }
    }
}
