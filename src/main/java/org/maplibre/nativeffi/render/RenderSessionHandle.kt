/*
 * Converts between Kotlin render types and the JavaCPP-mapped native C structs. Each descriptor
 * builder starts from the struct returned by the matching mln_*_default() call and overwrites the
 * extent, the backend context and the backend-specific fields through the private setters.
 * Nullable handles go through pointerOrNull. Frame readers copy native frame fields into Kotlin
 * frame objects, and every pointer-like field is tied to the FrameScope passed in. The query
 * helpers read features out of a native list handle, turn buffer views into Strings or byte
 * arrays, and destroy the list afterwards.
 */
package org.maplibre.nativeffi.render

import java.nio.charset.StandardCharsets
import org.bytedeco.javacpp.BytePointer
import org.bytedeco.javacpp.Pointer
import org.bytedeco.javacpp.SizeTPointer
import org.maplibre.nativeffi.geo.LatLng
import org.maplibre.nativeffi.internal.javacpp.JavaCppSupport
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.*
import org.maplibre.nativeffi.internal.status.Status
import org.maplibre.nativeffi.query.QueriedFeature

/**
 * Only the extent and the device pointer are written, so every other field keeps the value from
 * mln_metal_owned_texture_descriptor_default().
 */
internal fun metalOwnedTextureDescriptor(descriptor: MetalOwnedTextureDescriptor): mln_metal_owned_texture_descriptor =
    mln_metal_owned_texture_descriptor_default().also {
        setExtent(it.extent(), descriptor.extent)
        // A null NativePointer is passed as a null Pointer, not as a wrapper around address 0.
        it.context().device(pointerOrNull(descriptor.context.device))
    }

internal fun metalBorrowedTextureDescriptor(
    descriptor: MetalBorrowedTextureDescriptor,
): mln_metal_borrowed_texture_descriptor =
    mln_metal_borrowed_texture_descriptor_default().also {
        setExtent(it.extent(), descriptor.extent)
        it.physical_width(descriptor.physicalWidth)
        it.physical_height(descriptor.physicalHeight)
        it.texture(pointerOrNull(descriptor.texture))
    }

internal fun metalSurfaceDescriptor(descriptor: MetalSurfaceDescriptor): mln_metal_surface_descriptor =
    mln_metal_surface_descriptor_default().also {
        setExtent(it.extent(), descriptor.extent)
        it.context().device(pointerOrNull(descriptor.context.device))
        it.layer(pointerOrNull(descriptor.layer))
    }

internal fun vulkanOwnedTextureDescriptor(
    descriptor: VulkanOwnedTextureDescriptor,
): mln_vulkan_owned_texture_descriptor =
    mln_vulkan_owned_texture_descriptor_default().also {
        setExtent(it.extent(), descriptor.extent)
        setVulkanContext(it.context(), descriptor.context)
    }

internal fun vulkanBorrowedTextureDescriptor(
    descriptor: VulkanBorrowedTextureDescriptor,
): mln_vulkan_borrowed_texture_descriptor =
    mln_vulkan_borrowed_texture_descriptor_default().also {
        setExtent(it.extent(), descriptor.extent)
        it.physical_width(descriptor.physicalWidth)
        it.physical_height(descriptor.physicalHeight)
        setVulkanContext(it.context(), descriptor.context)
        // Vulkan image handles are passed as their raw bits values rather than as Pointer objects.
        it.image(descriptor.image.bits)
        it.image_view(descriptor.imageView.bits)
        it.format(descriptor.format)
        it.initial_layout(descriptor.initialLayout)
        // finalLayout is optional, and when it is null the field keeps the value from the default
        // struct.
        descriptor.finalLayout?.let(it::final_layout)
    }

internal fun vulkanSurfaceDescriptor(descriptor: VulkanSurfaceDescriptor): mln_vulkan_surface_descriptor =
    mln_vulkan_surface_descriptor_default().also {
        setExtent(it.extent(), descriptor.extent)
        setVulkanContext(it.context(), descriptor.context)
        it.surface(descriptor.surface.bits)
    }

internal fun openglOwnedTextureDescriptor(
    descriptor: OpenGLOwnedTextureDescriptor,
): mln_opengl_owned_texture_descriptor =
    mln_opengl_owned_texture_descriptor_default().also {
        setExtent(it.extent(), descriptor.extent)
        setOpenGLContext(it.context(), descriptor.context)
    }

internal fun openglBorrowedTextureDescriptor(
    descriptor: OpenGLBorrowedTextureDescriptor,
): mln_opengl_borrowed_texture_descriptor =
    mln_opengl_borrowed_texture_descriptor_default().also {
        setExtent(it.extent(), descriptor.extent)
        it.physical_width(descriptor.physicalWidth)
        it.physical_height(descriptor.physicalHeight)
        setOpenGLContext(it.context(), descriptor.context)
        it.texture(descriptor.texture)
        it.target(descriptor.target)
    }

internal fun openglSurfaceDescriptor(descriptor: OpenGLSurfaceDescriptor): mln_opengl_surface_descriptor =
    mln_opengl_surface_descriptor_default().also {
        setExtent(it.extent(), descriptor.extent)
        setOpenGLContext(it.context(), descriptor.context)
        it.surface(pointerOrNull(descriptor.surface))
    }

/**
 * Writes into the extent struct nested in the descriptor, so the descriptor and its extent share
 * one native allocation.
 */
private fun setExtent(out: mln_render_target_extent, extent: RenderTargetExtent) {
    out.width(extent.width)
    out.height(extent.height)
    out.scale_factor(extent.scaleFactor)
}

/**
 * Every handle field goes through pointerOrNull, so null handles arrive as null pointers, while
 * the queue family index is copied unchanged.
 */
private fun setVulkanContext(out: mln_vulkan_context_descriptor, context: VulkanContextDescriptor) {
    out.instance(pointerOrNull(context.instance))
    out.physical_device(pointerOrNull(context.physicalDevice))
    out.device(pointerOrNull(context.device))
    out.graphics_queue(pointerOrNull(context.graphicsQueue))
    out.graphics_queue_family_index(context.graphicsQueueFamilyIndex)
    out.get_instance_proc_addr(pointerOrNull(context.getInstanceProcAddr))
    out.get_device_proc_addr(pointerOrNull(context.getDeviceProcAddr))
}

private fun setOpenGLContext(out: mln_opengl_context_descriptor, context: OpenGLContextDescriptor) {
    // Records the struct's own sizeof in its size field, as the nested WGL and EGL payloads and
    // the queried-feature struct below also do.
    out.size(out.sizeof().toLong())
    out.ownership(context.ownership.nativeValue)
    // Native platform tag: 1 selects the WGL payload, 2 the EGL payload.
    when (context) {
        is WglContextDescriptor -> {
            out.platform(1)
            // Only the payload that matches the platform tag is filled, and the other payload
            // keeps its default contents.
            out.data_wgl().let { wgl ->
                wgl.size(wgl.sizeof().toLong())
                wgl.device_context(pointerOrNull(context.deviceContext))
                wgl.share_context(pointerOrNull(context.shareContext))
                wgl.get_proc_address(pointerOrNull(context.getProcAddress))
            }
        }
        is EglContextDescriptor -> {
            out.platform(2)
            out.data_egl().let { egl ->
                egl.size(egl.sizeof().toLong())
                egl.display(pointerOrNull(context.display))
                egl.config(pointerOrNull(context.config))
                egl.share_context(pointerOrNull(context.shareContext))
                egl.client_api(context.clientApi.nativeValue)
                egl.get_proc_address(pointerOrNull(context.getProcAddress))
            }
        }
    }
}

/**
 * The byte length is a size_t, so it passes through checkedSizeT before it is stored as a Long.
 */
internal fun textureImageInfo(info: mln_texture_image_info): TextureImageInfo =
    TextureImageInfo(
        width = info.width(),
        height = info.height(),
        stride = info.stride(),
        byteLength = checkedSizeT(info.byte_length(), "texture image byte length"),
    )

// A size_t above Long.MAX_VALUE shows up as a negative long.
private fun checkedSizeT(value: Long, name: String): Long {
    // For example, a size_t of 2^63 reads back as -2^63 and is rejected here with
    // IllegalArgumentException.
    require(value >= 0) { "$name exceeds Long.MAX_VALUE" }
    return value
}

/**
 * Texture and device addresses are wrapped as NativePointers scoped to the same FrameScope used as
 * borrow, and a null native pointer becomes address 0.
 */
internal fun metalOwnedTextureFrame(frame: mln_metal_owned_texture_frame, scope: FrameScope): MetalOwnedTextureFrame =
    MetalOwnedTextureFrame(
        borrow = scope,
        generation = frame.generation(),
        width = frame.width(),
        height = frame.height(),
        scaleFactor = frame.scale_factor(),
        frameId = frame.frame_id(),
        texture = NativePointer.scoped(address(frame.texture()), scope),
        device = NativePointer.scoped(address(frame.device()), scope),
        pixelFormat = frame.pixel_format(),
    )

/**
 * The image and image view are wrapped as scoped VulkanHandles, so, like device, they are tied to
 * the frame's scope.
 */
internal fun vulkanOwnedTextureFrame(
    frame: mln_vulkan_owned_texture_frame,
    scope: FrameScope,
): VulkanOwnedTextureFrame =
    VulkanOwnedTextureFrame(
        borrow = scope,
        generation = frame.generation(),
        width = frame.width(),
        height = frame.height(),
        scaleFactor = frame.scale_factor(),
        frameId = frame.frame_id(),
        image = VulkanHandle.scoped(frame.image(), scope),
        imageView = VulkanHandle.scoped(frame.image_view(), scope),
        device = NativePointer.scoped(address(frame.device()), scope),
        format = frame.format(),
        layout = frame.layout(),
    )

/**
 * OpenGL texture names and enums are plain numbers, so only the borrow field ties this frame to
 * the scope.
 */
internal fun openglOwnedTextureFrame(
    frame: mln_opengl_owned_texture_frame,
    scope: FrameScope,
): OpenGLOwnedTextureFrame =
    OpenGLOwnedTextureFrame(
        borrow = scope,
        generation = frame.generation(),
        width = frame.width(),
        height = frame.height(),
        scaleFactor = frame.scale_factor(),
        frameId = frame.frame_id(),
        texture = frame.texture(),
        target = frame.target(),
        internalFormat = frame.internal_format(),
        format = frame.format(),
        type = frame.type(),
    )

/**
 * Maps both a Kotlin null and a Pointer whose address is null to 0, so callers check a single
 * sentinel.
 */
internal fun address(pointer: Pointer?): Long =
    if (pointer != null && !pointer.isNull) pointer.address() else 0L

internal fun stringView(value: mln_buffer_view): String {
    // Math.toIntExact throws ArithmeticException for views longer than Int.MAX_VALUE bytes.
    val length = Math.toIntExact(value.size())
    // An empty view returns right away, without reading its data pointer.
    if (length == 0) {
        return ""
    }
    val bytes = ByteArray(length)
    // Copies the bytes onto the Java heap before decoding, and malformed UTF-8 sequences are
    // replaced during decoding rather than rejected.
    BytePointer(value.data()).get(bytes, 0, length)
    return bytes.toString(StandardCharsets.UTF_8)
}

// Copies every feature out of the native list; the list is destroyed in all cases.
internal fun queriedFeatureList(list: Long): List<QueriedFeature> {
    try {
        require(list != 0L) { "mln_queried_feature_list returned the null handle" }
        // Allocates one native size_t for the count out-parameter, and use frees it when the block
        // ends.
        return SizeTPointer(1L).use { outCount ->
            Status.check(mln_queried_feature_list_count(list, outCount))
            // Math.toIntExact fails for a count above Int.MAX_VALUE, so ArrayList capacity and the
            // loop index stay in int range.
            val count = Math.toIntExact(outCount.get())
            val features = ArrayList<QueriedFeature>(count)
            for (index in 0 until count) {
                val feature =
                    mln_queried_feature().use { outFeature ->
                        outFeature.size(outFeature.sizeof().toLong())
                        // If Status.check throws partway through, the features read so far are
                        // dropped, and the finally block still destroys the list.
                        Status.check(mln_queried_feature_list_get(list, index.toLong(), outFeature))
                        queriedFeature(outFeature)
                    }
                features.add(feature)
            }
            features
        }
    } finally {
        mln_queried_feature_list_destroy(list)
    }
}

// Field bits: 1 = source id, 2 = source layer id, 4 = state.
private fun queriedFeature(value: mln_queried_feature): QueriedFeature {
    // For example, fields = 5 (1 | 4) fills sourceId and state but leaves sourceLayerId null, and
    // fields = 0 keeps only source.
    val requestedFields = value.fields()
    return QueriedFeature(
        source = JavaCppSupport.byteArray(value.feature().data(), value.feature().size()),
        sourceId =
            if ((requestedFields and 1) != 0) stringView(value.source_id()) else null,
        sourceLayerId =
            if ((requestedFields and 2) != 0) {
                stringView(value.source_layer_id())
            } else {
                null
            },
        state =
            if ((requestedFields and 4) != 0) {
                JavaCppSupport.byteArray(value.state().data(), value.state().size())
            } else {
                null
            },
    )
}

/**
 * Non-null addresses are wrapped in an AddressPointer so they can be assigned to JavaCPP struct
 * fields.
 */
private fun pointerOrNull(pointer: NativePointer): Pointer? =
    if (pointer.isNull) null else AddressPointer(pointer.address)

/**
 * Copies latitude and longitude in that order into the Kotlin LatLng.
 */
private fun latLng(value: mln_lat_lng): LatLng = LatLng(latitude = value.latitude(), longitude = value.longitude())
