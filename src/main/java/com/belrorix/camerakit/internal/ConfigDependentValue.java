/*
 * Supplier that builds a new value on each get by passing the current config value and the item
 * list from the flow holder to the state holder's ValueFactory.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class ConfigDependentValue
  extends LambdaBase
  implements Supplier
{
  public final ConfigHolder configHolder;
  public final FlowHolder flowHolder;
  public final BaseStateHolder stateHolder;
  
  public ConfigDependentValue(BaseStateHolder paramBaseStateHolder, FlowHolder paramFlowHolder, ConfigHolder paramConfigHolder)
  {
    super(0);
    this.stateHolder = paramBaseStateHolder;
    this.flowHolder = paramFlowHolder;
    this.configHolder = paramConfigHolder;
  }
  
  @Override
  public final Object get()
  {
    Object localObject = this.stateHolder.valueFactory;
    // The factory must already be set on the state holder when get is called, and checkNotNull
    // enforces that precondition.
    Preconditions2.checkNotNull(localObject);
    localObject = (ValueFactory)localObject;
    List localList = (List)flowHolder.lazyItems.getValue();
    localObject = ((ValueFactory)localObject).create(configHolder.config.value, localList);
    return localObject;
  }
}
