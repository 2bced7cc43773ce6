/*
 * Converts public query and texture descriptor values into their native structs, then reads the
 * fields back into plain Kotlin values. Each helper opens the scope or struct with use, copies
 * what it needs, and returns inside the block. The struct is therefore closed before the caller
 * gets the result, and snapshots hold copied strings and numbers rather than native struct
 * objects.
 */
package org.maplibre.nativeffi.render

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC
import org.maplibre.nativeffi.query.FeatureStateSelector
import org.maplibre.nativeffi.query.RenderedQueryGeometry

internal object JavaCppRenderStructs {
    /**
     * Mirrors the native selector, where each optional string is null exactly when its presence
     * bit in fields is clear.
     */
    data class FeatureStateSelectorSnapshot(
        val fields: Int,
        val sourceId: String,
        val sourceLayerId: String?,
        val featureId: String?,
        val stateKey: String?,
    )

    /**
     * One shape serves all three backends: firstPointer, secondPointer and extra hold
     * backend-specific values, and unused slots are 0.
     */
    data class RenderDescriptorSnapshot(
        val width: Int,
        val height: Int,
        val scaleFactor: Double,
        val firstPointer: Long,
        val secondPointer: Long,
        val extra: Int,
    )

    /** Returns the type of the converted rendered-query geometry. */
    fun renderedQueryGeometryType(value: RenderedQueryGeometry): Int {
        /**
         * Returning from inside use still closes the scope, so only the integer type leaves the
         * block.
         */
        RenderedQueryGeometryScope(value).use { scope ->
            return scope.geometry.type()
        }
    }

    /** Copies converted feature-state selector fields. */
    fun featureStateSelectorSnapshot(value: FeatureStateSelector): FeatureStateSelectorSnapshot {
        FeatureStateSelectorScope(value).use { scope ->
            val fields = scope.selector.fields()

            // Optional views are read only when their bit is set; for example fields = 5 yields
            // sourceLayerId and stateKey, with featureId null.
            return FeatureStateSelectorSnapshot(
                fields = fields,
                sourceId = stringView(scope.selector.source_id()),
                sourceLayerId =
                    if ((fields and 1) != 0) {
                        stringView(scope.selector.source_layer_id())
                    } else {
                        null
                    },
                featureId =
                    if ((fields and 2) != 0) {
                        stringView(scope.selector.feature_id())
                    } else {
                        null
                    },
                stateKey =
                    if ((fields and 4) != 0) {
                        stringView(scope.selector.state_key())
                    } else {
                        null
                    },
            )
        }
    }

    /** Copies staging metadata through the native layout. */
    fun textureImageInfoSnapshot(
        width: Int,
        height: Int,
        stride: Int,
        byteLength: Long,
    ): TextureImageInfo = MaplibreNativeC.mln_texture_image_info().use { info ->
        info
            .width(width)
            .height(height)
            .stride(stride)
            .byte_length(byteLength)
        // The struct is read back while use still holds it open, so the result comes from the
        // native layout rather than the arguments.
        textureImageInfo(info)
    }

    /** Exposes converted Metal texture descriptor fields. */
    fun metalSnapshot(value: MetalBorrowedTextureDescriptor): RenderDescriptorSnapshot {
        // Metal supplies only a texture pointer, reported as its address, so secondPointer and
        // extra are 0.
        metalBorrowedTextureDescriptor(value).use { descriptor ->
            return RenderDescriptorSnapshot(
                descriptor.extent().width(),
                descriptor.extent().height(),
                descriptor.extent().scale_factor(),
                descriptor.texture().address(),
                0,
                0,
            )
        }
    }

    /** Exposes converted Vulkan texture descriptor fields. */
    fun vulkanSnapshot(value: VulkanBorrowedTextureDescriptor): RenderDescriptorSnapshot {
        // The Vulkan image and image-view handles are copied as raw values, and extra carries the
        // final layout.
        vulkanBorrowedTextureDescriptor(value).use { descriptor ->
            return RenderDescriptorSnapshot(
                descriptor.extent().width(),
                descriptor.extent().height(),
                descriptor.extent().scale_factor(),
                descriptor.image(),
                descriptor.image_view(),
                descriptor.final_layout(),
            )
        }
    }

    /** Exposes converted OpenGL texture descriptor fields. */
    fun openGlSnapshot(value: OpenGLBorrowedTextureDescriptor): RenderDescriptorSnapshot {
        // OpenGL puts the texture in firstPointer, the EGL display address from the context in
        // secondPointer, and the target in extra.
        openglBorrowedTextureDescriptor(value).use { descriptor ->
            return RenderDescriptorSnapshot(
                descriptor.extent().width(),
                descriptor.extent().height(),
                descriptor.extent().scale_factor(),
                descriptor.texture(),
                descriptor.context().data_egl().display().address(),
                descriptor.target(),
            )
        }
    }
}
