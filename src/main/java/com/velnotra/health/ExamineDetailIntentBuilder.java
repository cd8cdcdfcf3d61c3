package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

import a.a.a.a.a_2;

import com.velnotra.client.model.ExamineItem;
import com.velnotra.client.model.InspectItem;

import java.io.Serializable;
import java.util.List;

/**
 * Builds the intent for ExamineDetailActivity_. Each setter stores one extra under the named key
 * and returns this builder for chaining.
 */
public class ExamineDetailIntentBuilder
  extends a_2<ExamineDetailIntentBuilder>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public ExamineDetailIntentBuilder(Context paramContext)
  {
    super(paramContext, ExamineDetailActivity_.class);
  }

  public ExamineDetailIntentBuilder setCheckItem(InspectItem paramInspectItem)
  {
    return a("checkItem", paramInspectItem);
  }

  public ExamineDetailIntentBuilder setDiseaseName(String paramString)
  {
    return a("diseaseName", paramString);
  }

  public ExamineDetailIntentBuilder setExamineItems(List<ExamineItem> paramList)
  {
    // A List that does not implement Serializable fails this cast with ClassCastException.
    return a("deliveryExamineItems", (Serializable) paramList);
  }

  /**
   * Starts from the support fragment if set, else from the platform fragment, else through the
   * base builder. The result then returns to that fragment.
   */
  @Override
  public void a(int paramInt)
  {
    if (this.supportFragment != null)
      this.supportFragment.startActivityForResult(b, paramInt);
    else if (this.fragment != null)
      this.fragment.startActivityForResult(b, paramInt);
    else
      super.a(paramInt);
  }

  public ExamineDetailIntentBuilder setDiseaseId(String paramString)
  {
    return a("diseaseId", paramString);
  }

}
