/*
 * Vehicle is an immutable protobuf-style message with seven scalar fields, and it keeps any
 * unrecognized fields it reads so that it can write them back out. The requiredSize, serialize and
 * equality members all cover the same seven fields plus unknownFields, and they stay consistent
 * with each other. To encode, serialize writes each field that holds a non-default value, in
 * ascending field-number order. To decode, the companion's deserialize reads tags until it reaches
 * the end or a stop signal, and then builds the instance through createPartial. Callers cannot
 * reach the constructor, so they create instances through the companion's invoke or createPartial.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import java.io.InputStream

/**
 * ТС (Транспортное средство).
 *
 * @param type Тип ТС
 * @param brand Бренд
 * @param model Модель
 * @param year Год выпуска
 * @param color Цвет
 * @param licensePlate Гос номер
 * @param photoUri Фотография
 *
 */
public data class Vehicle private constructor(
    public val type: String,
    public val brand: String,
    public val model: String,
    public val year: Int,
    public val color: String,
    public val licensePlate: String,
    public val photoUri: String,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
    /**
     * The instance property reports the schema name held by the companion.
     */
    override val fullName: String
        get() = Companion.fullName

    /**
     * The byte count must match exactly what serialize writes, so each branch uses the same
     * default test. For example, if only year = 2020 is set, the size is 3: one tag byte plus two
     * varint bytes, because 2020 needs 11 bits.
     */
    override val requiredSize: Int
        get() {
            var size = 0

            // Empty strings and zero are protobuf defaults and are never written. A Vehicle with
            // every field at its default therefore has size 0, apart from any unknown fields.
            if (type != "") {
                size += DataSize.computeStringSize(1, type)
            }

            if (brand != "") {
                size += DataSize.computeStringSize(2, brand)
            }

            if (model != "") {
                size += DataSize.computeStringSize(3, model)
            }

            if (year != 0) {
                size += DataSize.computeInt32Size(4, year)
            }

            if (color != "") {
                size += DataSize.computeStringSize(5, color)
            }

            if (licensePlate != "") {
                size += DataSize.computeStringSize(6, licensePlate)
            }

            if (photoUri != "") {
                size += DataSize.computeStringSize(7, photoUri)
            }

            size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

            return size
        }

    /**
     * No field is checked here, so every instance counts as initialized.
     */
    override val isInitialized: Boolean
        get() = true

    override fun serialize(): ByteArray = super<Message>.serialize()

    /**
     * Fields are written in ascending field-number order and are skipped under the same conditions
     * as in requiredSize. Unknown fields are written last, so a parsed message that is written
     * again still carries the data this class does not model.
     */
    override fun serialize(stream: CodedOutputStream) {
        if (type != "") {
            stream.writeString(1, type)
        }

        if (brand != "") {
            stream.writeString(2, brand)
        }

        if (model != "") {
            stream.writeString(3, model)
        }

        if (year != 0) {
            stream.writeInt32(4, year)
        }

        if (color != "") {
            stream.writeString(5, color)
        }

        if (licensePlate != "") {
            stream.writeString(6, licensePlate)
        }

        if (photoUri != "") {
            stream.writeString(7, photoUri)
        }
        stream.writeUnknownFields(unknownFields)
    }

    /**
     * Unknown fields are part of equality. Two vehicles with the same seven fields but different
     * unknown fields are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is Vehicle) return false

        if (type != other.type) return false
        if (brand != other.brand) return false
        if (model != other.model) return false
        if (year != other.year) return false
        if (color != other.color) return false
        if (licensePlate != other.licensePlate) return false
        if (photoUri != other.photoUri) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    /**
     * The hash combines the fields with the factor 31, in the same order that equals compares
     * them, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + licensePlate.hashCode()
        result = 31 * result + photoUri.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    /**
     * Every field is listed, including empty strings and zero, so the output does not show which
     * fields will actually be serialized.
     */
    override fun toString(): String {
        val vararg1 = ArrayList<String>()
        vararg1.add("type=${type.toString()}")
        vararg1.add("brand=${brand.toString()}")
        vararg1.add("model=${model.toString()}")
        vararg1.add("year=${year.toString()}")
        vararg1.add("color=${color.toString()}")
        vararg1.add("licensePlate=${licensePlate.toString()}")
        vararg1.add("photoUri=${photoUri.toString()}")
        vararg1.add("unknownFields=${unknownFields.toString()}")

        return "Vehicle{${vararg1.joinToString(", ")}}"
    }

    public companion object : DefaultMessageCompanion<Vehicle> {
      /**
       * This name is also returned by each instance's fullName property.
       */
      public override val fullName: String = "aspan.worker.v1.Vehicle"

      public override fun stream(value: Vehicle): InputStream = super<DefaultMessageCompanion>.stream(value)

      public override fun parse(stream: CodedInputStream): Vehicle = super<DefaultMessageCompanion>.parse(stream)

      public override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<Vehicle>):
          Vehicle = super<DefaultMessageCompanion>.deserialize(data, extensionRegistry)

      public override fun deserialize(stream: CodedInputStream): Vehicle =
          super<DefaultMessageCompanion>.deserialize(stream)

      public override fun parse(stream: InputStream): Vehicle = super<DefaultMessageCompanion>.parse(stream)

      public override fun deserialize(data: ByteArray): Vehicle = super<DefaultMessageCompanion>.deserialize(data)

      /**
       * Each tag is the field number shifted left by 3, combined with the wire type. For example,
       * 10 is field 1 with type 2 (length-delimited), and 32 is field 4 with type 0 (varint). If a
       * field appears more than once, the later value overwrites the earlier one.
       */
      public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<Vehicle>):
          Vehicle {
        val unknownFieldsList = mutableListOf<UnknownField>()
        val extensionBuilder = MessageExtensionsBuilder<Vehicle>()

        // The local defaults are the same values that serialize skips, so a field missing from the
        // input reads back exactly as if it had been written with its default.
        var type: String = ""

        var brand: String = ""

        var model: String = ""

        var year: Int = 0

        var color: String = ""

        var licensePlate: String = ""

        var photoUri: String = ""

        while (true) {
          val tag = stream.readTag()

          when (tag) {
            10 -> type = stream.readString()

            18 -> brand = stream.readString()

            26 -> model = stream.readString()

            32 -> year = stream.readInt32()

            42 -> color = stream.readString()

            50 -> licensePlate = stream.readString()

            58 -> photoUri = stream.readString()

            // A tag of 0 ends the loop and returns everything collected so far.
            0 -> return Vehicle.createPartial(type = type, brand = brand, model = model, year = year, color = color,
                licensePlate = licensePlate, photoUri = photoUri, unknownFields = unknownFieldsList)
            else -> {
              // Any tag not matched above is passed to mergeUnknownFieldOrExtension. When that
              // call returns false, parsing stops and a Vehicle is built from the fields read up
              // to that point.
              if (mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                  unknownFieldsList, extensionBuilder)) {
                continue
              } else {
                return Vehicle.createPartial(type = type, brand = brand, model = model, year = year, color = color,
                    licensePlate = licensePlate, photoUri = photoUri, unknownFields = unknownFieldsList)
              }
            }
          }
        }
      }

      /**
       * The parser calls this factory to build its result. It takes the same arguments as invoke
       * and builds the object the same way.
       */
      public fun createPartial(
        type: String = "",
        brand: String = "",
        model: String = "",
        year: Int = 0,
        color: String = "",
        licensePlate: String = "",
        photoUri: String = "",
        unknownFields: List<UnknownField> = emptyList(),
      ): Vehicle = Vehicle(type, brand, model, year, color, licensePlate, photoUri, unknownFields)

      /**
       * Because of this operator, callers can write Vehicle(brand = ..., year = ...) and the
       * remaining fields take their default values.
       */
      public operator fun invoke(
        type: String = "",
        brand: String = "",
        model: String = "",
        year: Int = 0,
        color: String = "",
        licensePlate: String = "",
        photoUri: String = "",
        unknownFields: List<UnknownField> = emptyList(),
      ): Vehicle = Vehicle(type, brand, model, year, color, licensePlate, photoUri, unknownFields)
    }
}
