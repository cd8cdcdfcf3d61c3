/*
 * Runnable that, when run, passes its stored activity to
 * DiseaseListActivity_.callSuperShowDiseasesOfParts.
 */
package com.velnotra.health;

class DiseaseListReloader
  implements Runnable
{
  final DiseaseListActivity_ listActivity;

  DiseaseListReloader(DiseaseListActivity_ listActivity)
  {
    this.listActivity = listActivity;
  }

  public void run()
  {
    DiseaseListActivity_.callSuperShowDiseasesOfParts(this.listActivity);
  }
}
