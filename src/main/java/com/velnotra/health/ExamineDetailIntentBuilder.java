package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import com.velnotra.client.model.ExamineItem;
import com.velnotra.client.model.InspectItem;

import java.io.Serializable;
import java.util.List;

/**
 * Builds the intent for ExamineDetailActivity_. Each setter stores one extra under the named key
 * and returns this builder for chaining.
 */
public class ExamineDetailIntentBuilder
  extends ActivityIntentBuilder<ExamineDetailIntentBuilder>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public ExamineDetailIntentBuilder(Context paramContext)
  {
    super(paramContext, ExamineDetailActivity_.class);
  }

  public ExamineDetailIntentBuilder setCheckItem(InspectItem paramInspectItem)
  {
    return extra("checkItem", paramInspectItem);
  }

  public ExamineDetailIntentBuilder setDiseaseName(String paramString)
  {
    return extra("diseaseName", paramString);
  }

  public ExamineDetailIntentBuilder setExamineItems(List<ExamineItem> paramList)
  {
    // A List that does not implement Serializable fails this cast with ClassCastException.
    return extra("deliveryExamineItems", (Serializable) paramList);
  }

  /**
   * Starts from the support fragment if set, else from the platform fragment, else through the
   * builder's context. The result then returns to that fragment.
   */
  @Override
  public void startForResult(int paramInt)
  {
    if (this.supportFragment != null)
      this.supportFragment.startActivityForResult(intent, paramInt);
    else if (this.fragment != null)
      this.fragment.startActivityForResult(intent, paramInt);
    else if (context instanceof Activity)
      ((Activity) context).startActivityForResult(intent, paramInt);
    else
      context.startActivity(intent);
  }

  public ExamineDetailIntentBuilder setDiseaseId(String paramString)
  {
    return extra("diseaseId", paramString);
  }

}
