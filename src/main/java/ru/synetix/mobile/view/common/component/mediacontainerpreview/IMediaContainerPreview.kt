/*
 * Marker interface giving media container previews the shared IView contract.
 */
package ru.synetix.mobile.view.common.component.mediacontainerpreview

import ru.synetix.mobile.view.IView

interface IMediaContainerPreview: IView
