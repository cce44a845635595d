package com.dorvoro.gps.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab or menu entry: a title (text, or a string resource in titleRes), and its icons.
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int titleRes;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title) {
        this.title = title;
    }

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    /**
     * An entry whose title is a string resource and which has one icon.
     */
    public TabEntity(int titleRes, int icon) {
        this.titleRes = titleRes;
        this.selectedIcon = icon;
        this.unSelectedIcon = icon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
