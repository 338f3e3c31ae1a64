package com.sylelix.epodroznik.onboard.tasks;

/**
 * Shows and hides progress for one task run.
 */
public interface IProgressVisualizer
{
    /**
     * Should show progress when being called.
     */
    public void showProgress();

    /**
     * Should hide progress when being called.
     */
    public void hideProgress();
}
