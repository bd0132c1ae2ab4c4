/*
 * Builds a fixed set of classification categories in memory, with no network or storage access.
 * The single static method creates four ClassificationBean objects in a set order. It gives each
 * one a name, a judge flag and a list of MultiCategoryBean entries, and returns them in a new
 * list. Every call allocates new objects, so a caller that edits the returned list or its beans
 * does not change what later calls return.
 */
package com.briratec.humanchain.utils;

import com.briratec.humanchain.entity.ClassificationBean;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    /**
     * The returned categories sit at indices 0 to 3 in the order they are appended at the end, so
     * any code that picks a category by position depends on that sequence.
     */
    public static List<ClassificationBean> getClassificationCategoryList() {
        List<ClassificationBean> classificationCategoryBeans = new ArrayList<>();

        ClassificationBean oneClassificationCategory = new ClassificationBean();
        oneClassificationCategory.setFactoryName("产品专区");
        oneClassificationCategory.setJudge(false);
        // In each of the first three categories, every entry passes null as its first constructor
        // argument, and only the second string differs.
        List<ClassificationBean.MultiCategoryBean> oneMultiCategoryBeans = new ArrayList<>();
        oneMultiCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "产品经理"));
        oneMultiCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "精益创业"));
        oneMultiCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "敏捷开发"));
        oneMultiCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "用户体验"));
        oneClassificationCategory.setMultiCategoryBean(oneMultiCategoryBeans);

        ClassificationBean twoClassificationCategory = new ClassificationBean();
        twoClassificationCategory.setFactoryName("运营专区");
        twoClassificationCategory.setJudge(false);
        List<ClassificationBean.MultiCategoryBean> twoMultiCategoryBeans = new ArrayList<>();
        twoMultiCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "运营经理"));
        twoMultiCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "运营创业"));
        twoMultiCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "运营开发"));
        twoMultiCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "运营体验"));
        twoClassificationCategory.setMultiCategoryBean(twoMultiCategoryBeans);

        ClassificationBean threeCategory = new ClassificationBean();
        threeCategory.setFactoryName("营销专区");
        threeCategory.setJudge(false);
        List<ClassificationBean.MultiCategoryBean> threeCategoryBeans = new ArrayList<>();
        threeCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "营销经理"));
        threeCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "营销创业"));
        threeCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "营销开发"));
        threeCategoryBeans.add(new ClassificationBean.MultiCategoryBean(null, "营销体验"));
        threeCategory.setMultiCategoryBean(threeCategoryBeans);

        ClassificationBean fourCategory = new ClassificationBean();
        fourCategory.setFactoryName("考研考证");
        // This is the only category whose judge flag is true. It is also the only one whose
        // entries pass a non-null first argument, grouping three items under one label and four
        // under another.
        fourCategory.setJudge(true);
        List<ClassificationBean.MultiCategoryBean> fourCategoryBeans = new ArrayList<>();
        fourCategoryBeans.add(new ClassificationBean.MultiCategoryBean("考研", "政治"));
        fourCategoryBeans.add(new ClassificationBean.MultiCategoryBean("考研", "英语"));
        fourCategoryBeans.add(new ClassificationBean.MultiCategoryBean("考研", "数学"));
        fourCategoryBeans.add(new ClassificationBean.MultiCategoryBean("考证", "教师资格证"));
        fourCategoryBeans.add(new ClassificationBean.MultiCategoryBean("考证", "基金从业资格证"));
        fourCategoryBeans.add(new ClassificationBean.MultiCategoryBean("考证", "会计证"));
        fourCategoryBeans.add(new ClassificationBean.MultiCategoryBean("考证", "计算机软件"));
        fourCategory.setMultiCategoryBean(fourCategoryBeans);

        // The order of these add calls, not the order of construction above, fixes the returned
        // positions; swapping two of these lines reorders the categories.
        classificationCategoryBeans.add(oneClassificationCategory);
        classificationCategoryBeans.add(twoClassificationCategory);
        classificationCategoryBeans.add(threeCategory);
        classificationCategoryBeans.add(fourCategory);
        return classificationCategoryBeans;
    }
}
