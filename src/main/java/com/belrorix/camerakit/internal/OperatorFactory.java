/*
 * Builds a message object chosen by an integer code fixed at construction, so one factory always
 * yields the same class. Codes 0 through 27 each map to one message type, and anything else fails.
 */
package com.belrorix.camerakit.internal;

public final class OperatorFactory {

  /**
   * Selects the switch case in create; it is not checked when the factory is built.
   */
  public final int type;

  public OperatorFactory(int type) {
    this.type = type;
  }

  /**
   * Returns a new instance on every call, with no caching; for example, code 9 gives a fresh
   * BytesMessage each time.
   */
  public ProtoBase create() {
    switch (type) {
      case 0: {
        return new ProtoMessage0();
      }
      case 1: {
        return new ProtoMessage1();
      }
      case 2: {
        return new ProtoMessage2();
      }
      case 3: {
        return new RepeatedFieldMessage();
      }
      case 4: {
        return new ProtoMessage4();
      }
      case 5: {
        return new RepeatedItemMessage();
      }
      case 6: {
        return new ProtoMessage6();
      }
      case 7: {
        return new ProtoMessage7();
      }
      case 8: {
        return new ProtoMessage8();
      }
      case 9: {
        return new BytesMessage();
      }
      case 10: {
        return new ProtoMessage10();
      }
      case 11: {
        return new ProtoMessage11();
      }
      case 12: {
        return new ProtoMessage12();
      }
      case 13: {
        return new ProtoMessage13();
      }
      case 14: {
        return new ProtoMessage14();
      }
      case 15: {
        return new ProtoMessage15();
      }
      case 16: {
        return new ProtoMessage16();
      }
      case 17: {
        return new ProtoMessage17();
      }
      case 18: {
        return new ProtoMessage18();
      }
      case 19: {
        return new ProtoMessage19();
      }
      case 20: {
        return new ItemListMessage();
      }
      case 21: {
        return new ProtoMessage21();
      }
      case 22: {
        return new TaggedPayloadMessage();
      }
      case 23: {
        return new ProtoMessage23();
      }
      case 24: {
        return new StringMessage();
      }
      case 25: {
        return new ProtoMessage25();
      }
      case 26: {
        return new TextMessage();
      }
      case 27: {
        return new OptionalMessageExtension();
      }
      // An out-of-range code throws AssertionError only here, on the first create call, not in the
      // constructor.
      default:
        throw new AssertionError();
    }
  }

}
