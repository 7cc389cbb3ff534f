/*
 * Base for serializable names: after deserialization, the copy is replaced by the instance that
 * Names.lookup returns for the same name string.
 */
package app.naming;

import app.names.Name;
import app.names.Names;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * 命名实现
 */
abstract public class BaseName implements Name, Serializable {

    // 实际的命名内容
    public String name;

    // 反序列化时提供新的实例来替换反序列化创建的实例
    public Object readResolve() throws ObjectStreamException {
        // Runs during deserialization, so the name field must already hold the restored string
        // here.
        return Names.lookup(this.getName());
    }

    public String getName() {
        return name;
    }
}
