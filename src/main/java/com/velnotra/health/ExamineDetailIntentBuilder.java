/*
 * Builds the launch intent for ExamineDetailActivity_. Each setter stores one extra under a fixed
 * key and returns the builder, so calls chain before start or startForResult. The keys must match
 * what the target activity reads. For example, the examine list goes under "deliveryExamineItems",
 * not under a key named after the setter.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import com.velnotra.client.model.ExamineItem;
import com.velnotra.client.model.InspectItem;

import java.io.Serializable;
import java.util.List;

public class ExamineDetailIntentBuilder
  extends ActivityIntentBuilder<ExamineDetailIntentBuilder>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public ExamineDetailIntentBuilder(Context context)
  {
    super(context, ExamineDetailActivity_.class);
  }

  public ExamineDetailIntentBuilder setCheckItem(InspectItem checkItem)
  {
    return extra("checkItem", checkItem);
  }

  public ExamineDetailIntentBuilder setDiseaseName(String diseaseName)
  {
    return extra("diseaseName", diseaseName);
  }

  public ExamineDetailIntentBuilder setExamineItems(List<ExamineItem> examineItems)
  {
    // The cast selects the Serializable overload of extra. A List implementation that is not
    // Serializable fails here with a ClassCastException.
    return extra("deliveryExamineItems", (Serializable) examineItems);
  }

  /**
   * Starts from the support fragment if set, else from the platform fragment, else through the
   * builder's context. The result then returns to that fragment.
   */
  @Override
  public void startForResult(int requestCode)
  {
    // When the context is not an Activity, the intent is started with plain startActivity,
    // requestCode is dropped, and no result comes back.
    if (this.supportFragment != null)
      this.supportFragment.startActivityForResult(intent, requestCode);
    else if (this.fragment != null)
      this.fragment.startActivityForResult(intent, requestCode);
    else if (context instanceof Activity)
      ((Activity) context).startActivityForResult(intent, requestCode);
    else
      context.startActivity(intent);
  }

  public ExamineDetailIntentBuilder setDiseaseId(String diseaseId)
  {
    return extra("diseaseId", diseaseId);
  }

}
