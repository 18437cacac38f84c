/*
 * Gives read-only access to a container element's data: its child items, layout, size, spacing,
 * decoration, actions, transitions, accessibility, focus, visibility and id. Values that are
 * evaluated as expressions, such as alpha, background colour, row and column span, width unit and
 * visibility, come as ValueExpression, and the rest are plain objects or lists.
 */
package app.div.model;

import expressions.ValueExpression;

import java.util.List;

public interface ContainerData {

    List<ContainerItem> getItems();

    List<BackgroundData> getBackgrounds();

    BorderData getBorder();

    List<ExtensionData> getExtensions();

    ValueExpression<Long> getRowSpan();

    EdgeInsets getPaddings();

    List<TransitionData> getTransitions();

    ValueExpression<Long> getColumnSpan();

    List<ActionData> getActions();

    ValueExpression<ColorData> getBackgroundColor();

    ValueExpression<Double> getAlpha();

    FocusData getFocus();

    LayoutProviderData getLayoutProvider();

    EdgeInsets getMargins();

    List<TooltipData> getTooltips();

    ValueExpression<SizeUnit> getWidthUnit();

    List<SeparatorData> getSeparators();

    ExtensionData getSelectedAction();

    AccessibilityData getAccessibility();

    AlignmentData getAlignment();

    AccessibilityData getOnHover();

    LayoutData getLayout();

    SizeData getHeight();

    String getId();

    ValueExpression<VisibilityData> getVisibility();

    SizeData getWidth();
}
