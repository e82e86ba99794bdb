/*
 * Callback that hands a tapped template from the list adapter to its host.
 */
package com.lornetro.common.ui.fly;

import com.lornetro.common.entity.Template;

public interface FlyTemplateListener {

    void onTemplate(Template template);

}
