/*
 * Maps AccountApi.RegisterUserBody to and from a JSON object with ten keys. Five are nullable
 * strings, three are required strings, socialLink is an optional SocialLink, and terms is a
 * required list of AcceptedTerm. fromJson records in mask0 which keys appeared. When all ten were
 * present, it calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, so absent properties take their default values. That constructor
 * is looked up on first need and cached in constructorRef. toJson writes all ten keys in the order
 * of options.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi.AcceptedTerm
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi.SocialLink
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountApi_RegisterUserBodyJsonAdapter (
  moshi: Moshi
) : JsonAdapter<RegisterUserBody>() {
  /**
   * Each name's index is both its when branch in fromJson and the bit it clears in mask0, so
   * reordering this list also changes what the mask means.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "gender", "firstname",
      "lastname", "countryIso2", "languageIso", "birthdate", "password", "socialLink", "terms")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val socialLinkAdapter: JsonAdapter<SocialLink?> =
      moshi.adapter<SocialLink?>(SocialLink::class.java, emptySet(), "socialLink")

  /**
   * The type is built as List<AcceptedTerm> through Types.newParameterizedType so Moshi can choose
   * an element adapter. A JSON null list is rejected in fromJson, while an empty array is
   * accepted.
   */
  private val termsListAdapter: JsonAdapter<List<AcceptedTerm>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, AcceptedTerm::class.java),
      emptySet(), "terms")

  /**
   * Caches the reflected defaults constructor so the lookup runs once. Volatile makes a stored
   * reference visible to other threads, and two threads racing here only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RegisterUserBody>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AccountApi.RegisterUserBody").append(')') }

  override fun fromJson(reader: JsonReader): RegisterUserBody {
    var email: String? = null
    var gender: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var countryIso2: String? = null
    var languageIso: String? = null
    var birthdate: String? = null
    var password: String? = null
    var socialLink: SocialLink? = null
    var terms: List<AcceptedTerm>? = null
    // One bit per property; a cleared bit means the property was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A nullable key clears its bit even when its value is null, so an explicit null
          // overrides the default while an absent key keeps it.
          email = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          gender = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          firstname = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("firstName", "firstname", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          lastname = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("lastName", "lastname", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          countryIso2 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          languageIso = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("languageIso", "languageIso", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          birthdate = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          password = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          socialLink = this.socialLinkAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          // terms must be a non-null array whenever the key is present.
          terms = this.termsListAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("terms", "terms", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low ten bits are all cleared only when every key appeared. For example, if birthdate is
    // missing, bit 6 stays set, mask0 is 0xfffffc40, and the defaults constructor is used instead.
    if (mask0 == 0xfffffc00.toInt()) {
      // Every property was present, so the primary constructor is called directly.
      return RegisterUserBody(
          email = email,
          gender = gender,
          firstname = firstname ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
          lastname = lastname ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
          countryIso2 = countryIso2,
          languageIso = languageIso ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
          birthdate = birthdate,
          password = password,
          socialLink = socialLink,
          terms = terms ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.rendaro.wingsforlifeworldrun.data.network.AccountApi.AcceptedTerm>")
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<RegisterUserBody> = this.constructorRef ?:
          RegisterUserBody::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, SocialLink::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bits in mask0 tell the defaults constructor which parameters to replace with their
      // defaults, so the null local passed for an absent key is not used for that property. The
      // final null fills the marker parameter.
      return localConstructor.newInstance(email, gender, firstname, lastname, countryIso2,
          languageIso, birthdate, password, socialLink, terms, mask0, null)
    }
  }

  /**
   * Nullable fields such as email, birthdate and password go through nullableStringAdapter, so
   * their null values do not throw here.
   */
  override fun toJson(writer: JsonWriter, value_: RegisterUserBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    this.nullableStringAdapter.toJson(writer, value_.email)
    writer.name("gender")
    this.nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("firstname")
    this.stringAdapter.toJson(writer, value_.firstname)
    writer.name("lastname")
    this.stringAdapter.toJson(writer, value_.lastname)
    writer.name("countryIso2")
    this.nullableStringAdapter.toJson(writer, value_.countryIso2)
    writer.name("languageIso")
    this.stringAdapter.toJson(writer, value_.languageIso)
    writer.name("birthdate")
    this.nullableStringAdapter.toJson(writer, value_.birthdate)
    writer.name("password")
    this.nullableStringAdapter.toJson(writer, value_.password)
    writer.name("socialLink")
    this.socialLinkAdapter.toJson(writer, value_.socialLink)
    writer.name("terms")
    this.termsListAdapter.toJson(writer, value_.terms)
    writer.endObject()
  }
}
