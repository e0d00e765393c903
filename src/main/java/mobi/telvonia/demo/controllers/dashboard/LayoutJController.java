/*
 * Lays out schemaItems inside a RelativeLayout as a scrolling pattern of square views rotated 45
 * degrees into diamonds, sized from the display width. setupLayout first computes geometry fields
 * shared with addDiamondRow. It then places the first item top-left, the second top-right and the
 * third centred below them, plus two edge copies of the third item, and passes each further group
 * of three items to addDiamondRow. addDiamondRow repeats that pattern under the view id it is
 * given and returns the id the next row must sit below, so rows are chained by id. A spacer below
 * the last row extends the scroll area.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

/**
 * Класс контроллер Экрана основной секции "main_layout_schema_j.xml"
 */
public class LayoutJController extends BaseDashboardController {

    @BindView(R.id.main_layout_scroll_j)
    protected ScrollView scrollView;

    @BindView(R.id.main_layout_container_j)
    protected RelativeLayout relativeLayoutDiamond;

    /**
     * Geometry shared by setupLayout and addDiamondRow; all of it is set at the start of
     * setupLayout, so addDiamondRow depends on that having run first.
     */
    private int screenWidth;
    private double scale;
    private double marginRatio;
    private int gap;
    private int horizontalMargin;
    /**
     * Side of each unrotated square; after a 45 degree rotation its bounding box is diamondSize
     * times the square root of two, which is gap.
     */
    private int diamondSize;

    @Override
    protected void setupLayout() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        scale = 0.44;
        marginRatio = 0.03;
        // Example with a 1080 px wide display: 1080 × 0.44 = 475.2, divided by √2 gives about 336,
        // so diamondSize = 336 and gap = 475.
        diamondSize = (int) (screenWidth * scale / Math.sqrt(2));
        gap = (int) (screenWidth * scale);
        // Rotation leaves the layout box unchanged, so each diamond corner reaches (gap -
        // diamondSize) / 2 past its box; adding that to 3% of the width puts the visible tip at
        // that margin. For 1080 px: 32 + 139 / 2 = 32 + 69 = 101.
        horizontalMargin = (int) (screenWidth * marginRatio) + (gap - diamondSize) / 2;
        // Items are placed in nested order: the second is checked inside the first's branch and
        // the third inside the second's, and rows after the third item are built only when all
        // three are present.
        if (schemaItems.get(0) != null) {
            // Создаем первый вью с первым элементом данных
            View viewA = ViewHelper.createSchemaJItem(schemaItems.get(0), getContext());
            viewA.setRotation(-45);
            // Выясняем отступ под актионбар
            Resources.Theme theme = getActivity().getTheme();
            // Reads the theme's action bar height so the first row starts below it; getDimension
            // falls back to 0 if the attribute is not set, and the TypedArray is recycled once its
            // single value is read.
            TypedArray arr = theme.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            int actionBarHeight = (int) arr.getDimension(0, 0);
            arr.recycle();
            RelativeLayout.LayoutParams paramsA = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
            paramsA.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The top offset is 8% of the screen width plus the action bar height, for example 86
            // + actionBarHeight at 1080 px.
            paramsA.setMargins(horizontalMargin, (int) (screenWidth * 0.08) + (int) (actionBarHeight), 0, 0);
            viewA.setLayoutParams(paramsA);
            relativeLayoutDiamond.addView(viewA);
            // Создаем второй вью со вторым элементом данных
            if (schemaItems.get(1) != null) {
                View viewB = ViewHelper.createSchemaJItem(schemaItems.get(1), getContext());
                viewB.setRotation(-45);
                RelativeLayout.LayoutParams paramsB = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
                // Mirror of viewA: right-aligned with the same top offset and horizontalMargin on
                // the right.
                paramsB.setMargins(0, (int) (screenWidth * 0.08) + (int) (actionBarHeight), horizontalMargin, 0);
                paramsB.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                viewB.setLayoutParams(paramsB);
                relativeLayoutDiamond.addView(viewB);
                // Создаем первые три вью и добавлем их в контейнер
                if (schemaItems.get(2) != null) {
                    View viewC = ViewHelper.createSchemaJItem(schemaItems.get(2), getContext());
                    viewC.setRotation(-45);
                    // Присушаем индетификаторы для первых трех элементов
                    if (Build.VERSION.SDK_INT < 17) {
                        viewA.setId(ViewHelper.nextUniqueId());
                        viewB.setId(ViewHelper.nextUniqueId());
                        viewC.setId(ViewHelper.nextUniqueId());
                    } else {
                        viewA.setId(View.generateViewId());
                        viewB.setId(View.generateViewId());
                        viewC.setId(View.generateViewId());
                    }
                    // Позиционируем третий вью  и добавлем его в контейнер
                    RelativeLayout.LayoutParams paramsC = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
                    // A negative top margin pulls the lower views up into the space between the
                    // diamonds above. For 1080 px: 336 / 4 = 84, 475 / 7 = 67 and 336 / 7 = 48, so
                    // 84 - (67 - 48) = 65 and the margin is -65; each division truncates
                    // separately.
                    paramsC.setMargins(0, (diamondSize / 4 - (gap / 7 - diamondSize / 7)) * -1, 0, 0);
                    paramsC.addRule(RelativeLayout.BELOW, viewA.getId());
                    paramsC.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    viewC.setLayoutParams(paramsC);
                    relativeLayoutDiamond.addView(viewC);
                    // Позиционируем четвертый вью  и добавлем его в контейнер
                    View viewD = ViewHelper.createRotatedSchemaItem(schemaItems.get(2), getContext());
                    viewD.setRotation(-45);
                    RelativeLayout.LayoutParams paramsD = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
                    paramsD.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    paramsD.addRule(RelativeLayout.BELOW, viewA.getId());
                    paramsD.setMargins(0, (diamondSize / 4 - (gap / 7 - diamondSize / 7)) * -1, (diamondSize / 2) * -1, 0);
                    viewD.setLayoutParams(paramsD);
                    relativeLayoutDiamond.addView(viewD);
                    // Позиционируем панятый вью  и добавлем его в контейнер
                    View viewE = ViewHelper.createRotatedSchemaItem(schemaItems.get(2), getContext());
                    viewE.setRotation(-45);
                    RelativeLayout.LayoutParams paramsE = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
                    paramsE.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    paramsE.addRule(RelativeLayout.BELOW, viewA.getId());
                    paramsE.setMargins((diamondSize / 2) * -1, (diamondSize / 4 - (gap / 7 - diamondSize / 7)) * -1, 0, 0);
                    viewE.setLayoutParams(paramsE);
                    relativeLayoutDiamond.addView(viewE);
                    // Anchor for the next row; it stays viewC's id unless addDiamondRow returns
                    // another.
                    int last_view_id = viewC.getId();
                    // Создаем вью с оставшимися данными
                    if (schemaItems.size() > 3) {
                        // Rows start at index 3 and take three items each; size / 3 rounds down,
                        // and the index checks below fill a short last group with nulls. Example:
                        // 7 items give i = 1 (3, 4, 5) and i = 2 (6, null, null); 6 items reach i
                        // = 2 with all nulls, and that call returns the id unchanged.
                        for (int i = 1; i <= schemaItems.size() / 3; i++) {
                            SchemaItem diamondItemA = i * 3 < schemaItems.size() ? schemaItems.get(i * 3) : null;
                            SchemaItem diamondItemB = i * 3 + 1 < schemaItems.size() ? schemaItems.get(i * 3 + 1) : null;
                            SchemaItem diamondItemC = i * 3 + 2 < schemaItems.size() ? schemaItems.get(i * 3 + 2) : null;
                            // Each row hangs below the id the previous call returned.
                            last_view_id = addDiamondRow(diamondItemA, diamondItemB, diamondItemC, last_view_id);
                        }
                        // Создаем пустую вью под нижней линией, чтобы можно было проскролить дальше и посмотреть все элементы
                        View emptyView = new View(getContext());
                        // Spacer as tall as horizontalMargin, placed below the last row so the
                        // scroll view can move past the bottom diamonds.
                        RelativeLayout.LayoutParams paramsEmptyView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, horizontalMargin);
                        paramsEmptyView.addRule(RelativeLayout.BELOW, last_view_id);
                        paramsEmptyView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        emptyView.setLayoutParams(paramsEmptyView);
                        relativeLayoutDiamond.addView(emptyView);
                        // Requests a new measure and draw for the container and the scroll view so
                        // the added views are laid out.
                        relativeLayoutDiamond.invalidate();
                        relativeLayoutDiamond.requestLayout();
                        scrollView.requestLayout();
                        scrollView.invalidate();
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_schema_j;
    }

    /**
     * Метод для создания вью очередного ряда в контейнере
     *
     * @param diamondItemA - элемент данных для первого вью ряда темы
     * @param diamondItemB - элемент данных для второго вью ряда темы
     * @param diamondItemC - элемент данных для третьего вью ряда темы
     * @param id           - идентификатор вью, под которым размещается новый ряд
     * @return int - идентификатор вью, под которым размещается следующий ряд
     */
    private int addDiamondRow(SchemaItem diamondItemA, SchemaItem diamondItemB, SchemaItem diamondItemC, int id) {
        // A null first item means an empty row; returning id unchanged keeps the chain anchored to
        // the previous row.
        if (diamondItemA == null) {
            return id;
        }
        int last_view_id;
        View diamondA = ViewHelper.createSchemaJItem(diamondItemA, getContext());
        diamondA.setRotation(-45);
        RelativeLayout.LayoutParams paramsDiamondA = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
        paramsDiamondA.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // A and B both hang below the given id, side by side, with the same negative overlap
        // margin as the lower views of the first row.
        paramsDiamondA.addRule(RelativeLayout.BELOW, id);
        paramsDiamondA.setMargins(horizontalMargin, (diamondSize / 4 - (gap / 7 - diamondSize / 7)) * -1, 0, 0);
        diamondA.setLayoutParams(paramsDiamondA);
        relativeLayoutDiamond.addView(diamondA);
        // diamondA gets its id before any rule refers to it, because C, D and E below are
        // positioned relative to diamondA.
        if (Build.VERSION.SDK_INT < 17) {
            diamondA.setId(ViewHelper.nextUniqueId());
            last_view_id = diamondA.getId();
        } else {
            diamondA.setId(View.generateViewId());
            last_view_id = diamondA.getId();
        }
        // With only A present, A's id becomes the anchor for the next row.
        if (diamondItemB == null) {
            return last_view_id;
        }
        View diamondB = ViewHelper.createSchemaJItem(diamondItemB, getContext());
        diamondB.setRotation(-45);
        RelativeLayout.LayoutParams paramsDiamondB = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
        paramsDiamondB.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsDiamondB.addRule(RelativeLayout.BELOW, id);
        paramsDiamondB.setMargins(0, (diamondSize / 4 - (gap / 7 - diamondSize / 7)) * -1, horizontalMargin, 0);
        diamondB.setLayoutParams(paramsDiamondB);
        relativeLayoutDiamond.addView(diamondB);
        if (Build.VERSION.SDK_INT < 17) {
            diamondB.setId(ViewHelper.nextUniqueId());
            last_view_id = diamondB.getId();
        } else {
            diamondB.setId(View.generateViewId());
            last_view_id = diamondB.getId();
        }
        // Without C the row ends with B's id as the anchor; B sits beside A at the same height.
        if (diamondItemC == null) {
            return last_view_id;
        }
        View diamondC = ViewHelper.createSchemaJItem(diamondItemC, getContext());
        diamondC.setRotation(-45);
        RelativeLayout.LayoutParams paramsDiamondC = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
        paramsDiamondC.setMargins(0, (diamondSize / 4 - (gap / 7 - diamondSize / 7)) * -1, 0, 0);
        // C, D and E are placed below diamondA rather than below the incoming id, forming the
        // lower half of the row.
        paramsDiamondC.addRule(RelativeLayout.BELOW, diamondA.getId());
        paramsDiamondC.addRule(RelativeLayout.CENTER_HORIZONTAL);
        diamondC.setLayoutParams(paramsDiamondC);
        // Here the id is set before addView, unlike A and B; RelativeLayout resolves rules by id
        // at layout time, so either order gives the same placement.
        if (Build.VERSION.SDK_INT < 17) {
            diamondC.setId(ViewHelper.nextUniqueId());
            last_view_id = diamondC.getId();
        } else {
            diamondC.setId(View.generateViewId());
            last_view_id = diamondC.getId();
        }
        relativeLayoutDiamond.addView(diamondC);
        // D and E repeat item C at the right and left edges, each pushed out by half diamondSize,
        // in the same way as viewD and viewE in setupLayout.
        View diamondD = ViewHelper.createRotatedSchemaItem(diamondItemC, getContext());
        diamondD.setRotation(-45);
        RelativeLayout.LayoutParams paramsDiamondD = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
        paramsDiamondD.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsDiamondD.addRule(RelativeLayout.BELOW, diamondA.getId());
        paramsDiamondD.setMargins(0, (diamondSize / 4 - (gap / 7 - diamondSize / 7)) * -1, (diamondSize / 2) * -1, 0);
        diamondD.setLayoutParams(paramsDiamondD);
        relativeLayoutDiamond.addView(diamondD);
        relativeLayoutDiamond.invalidate();
        View viewE = ViewHelper.createRotatedSchemaItem(diamondItemC, getContext());
        viewE.setRotation(-45);
        RelativeLayout.LayoutParams paramsE = new RelativeLayout.LayoutParams(diamondSize, diamondSize);
        paramsE.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        paramsE.addRule(RelativeLayout.BELOW, diamondA.getId());
        paramsE.setMargins((diamondSize / 2) * -1, (diamondSize / 4 - (gap / 7 - diamondSize / 7)) * -1, 0, 0);
        viewE.setLayoutParams(paramsE);
        relativeLayoutDiamond.addView(viewE);
        relativeLayoutDiamond.invalidate();
        // C's id is returned, so the next row hangs below C.
        return last_view_id;
    }
}
