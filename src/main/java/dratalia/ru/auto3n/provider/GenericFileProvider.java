/*
 * An app FileProvider subclass that keeps every inherited behaviour unchanged.
 */
package dratalia.ru.auto3n.provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
