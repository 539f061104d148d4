// Stand-in for the consent SDK's UI data model (not served): the text colours its views read.
package com.lansano.otpublishers.headless.UI.DataModels;

public final class AccountAction {
    private final UiProperty uiProperty;
    private final String defaultTitleColor;
    private final String defaultDescriptionColor;

    public AccountAction(UiProperty uiProperty, String defaultTitleColor, String defaultDescriptionColor) {
        this.uiProperty = uiProperty;
        this.defaultTitleColor = defaultTitleColor;
        this.defaultDescriptionColor = defaultDescriptionColor;
    }

    public UiProperty getUiProperty() {
        return uiProperty;
    }

    public String getDefaultTitleColor() {
        return defaultTitleColor;
    }

    public String getDefaultDescriptionColor() {
        return defaultDescriptionColor;
    }

    public static final class UiProperty {
        private final TextProperty titleProperty;
        private final TextProperty descriptionProperty;

        public UiProperty(TextProperty titleProperty, TextProperty descriptionProperty) {
            this.titleProperty = titleProperty;
            this.descriptionProperty = descriptionProperty;
        }

        public TextProperty getTitleProperty() {
            return titleProperty;
        }

        public TextProperty getDescriptionProperty() {
            return descriptionProperty;
        }
    }

    public static final class TextProperty {
        private final String textColor;

        public TextProperty(String textColor) {
            this.textColor = textColor;
        }

        public String getTextColor() {
            return textColor;
        }
    }
}
