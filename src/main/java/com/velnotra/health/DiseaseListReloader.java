package com.velnotra.health;

/**
 * Posted runnable that calls the activity's static callSuperShowDiseasesOfParts on the thread that
 * runs it.
 */
class DiseaseListReloader
  implements Runnable
{
  final DiseaseListActivity_ listActivity;

  DiseaseListReloader(DiseaseListActivity_ paramDiseaseListActivity_)
  {
    this.listActivity = paramDiseaseListActivity_;
  }

  public void run()
  {
    DiseaseListActivity_.callSuperShowDiseasesOfParts(this.listActivity);
  }
}
